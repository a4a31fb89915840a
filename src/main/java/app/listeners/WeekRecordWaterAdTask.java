package app.listeners;

import android.view.View;

import com.vr9.cv62.tvl.WeekRecordActivity;

import app.data.util.PrefsUtils;

import java.util.Date;

/**
 * 饮水解锁任务
 */
public class WeekRecordWaterAdTask implements Runnable {
    /**
     * Runs after the water reward completes; holds the unlock job that owns the activity.
     */
    public final WeekRecordActivity.WaterUnlockTask job;

    public WeekRecordWaterAdTask(WeekRecordActivity.WaterUnlockTask waterUnlockTask) {
        job = waterUnlockTask;
    }

    @Override
    public void run() {
        // The smasher effect is applied only when both it and the tip view exist.
        if (WeekRecordActivity.getParticleSmasher(job.activity) != null && job.activity.ll_tips != null) {
            WeekRecordActivity.getParticleSmasher(job.activity).reShowView(job.activity.ll_tips);
        }
        if (job.activity.cl_show_ad_over_tips != null) {
            job.activity.cl_show_ad_over_tips.setVisibility(View.GONE);
            // This assumes ll_tips is present whenever cl_show_ad_over_tips is.
            job.activity.ll_tips.clearAnimation();//清除动画
        }
        // The water banner is hidden on the UI thread because this task may not run there.
        job.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != job.activity.csl_ad_water) {
                    job.activity.csl_ad_water.setVisibility(View.GONE);
                }
            }
        });
        // The unlock is recorded as today's formatted date under "csl_ad_water".
        PrefsUtils.putString("csl_ad_water", WeekRecordActivity.getDateFormat(job.activity).format(new Date()));
    }
}
