package app.listeners;

import android.content.Intent;
import android.view.View;

import com.vr9.cv62.tvl.DetailActivity;
import com.vr9.cv62.tvl.WeekRecordActivity;

import app.data.util.PrefsUtils;

import java.util.Date;

/**
 * 运动量解锁任务
 */
public class WeekRecordSportAdTask implements Runnable {
    /**
     * Runs after the sport reward; hides the tip and banner, records the date and opens the
     * details.
     */
    public final WeekRecordActivity.SportUnlockTask job;

    public WeekRecordSportAdTask(WeekRecordActivity.SportUnlockTask sportUnlockTask) {
        job = sportUnlockTask;
    }

    @Override
    public void run() {
        // The smasher effect is applied only when both it and the tip view exist.
        if (WeekRecordActivity.getParticleSmasher(job.activity) != null && job.activity.ll_tips != null) {
            WeekRecordActivity.getParticleSmasher(job.activity).reShowView(job.activity.ll_tips);
        }
        if (job.activity.cl_show_ad_over_tips != null) {
            job.activity.cl_show_ad_over_tips.setVisibility(View.GONE);
            job.activity.ll_tips.clearAnimation();//清除动画
        }
        // The sport banner is hidden on the UI thread and only if it exists.
        job.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != job.activity.csl_ad_sport) {
                    job.activity.csl_ad_sport.setVisibility(View.GONE);
                }

            }
        });
        // The unlock is stored as today's date under "csl_ad_sport".
        PrefsUtils.putString("csl_ad_sport", WeekRecordActivity.getDateFormat(job.activity).format(new Date()));
        Intent intent = new Intent(job.activity, DetailActivity.class);
        // detail_type 2 opens the sport details in DetailActivity.
        intent.putExtra("detail_type", 2);
        job.activity.startActivity(intent);
    }
}
