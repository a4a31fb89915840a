/*
 * Finishes the fasting unlock on the weekly record screen. It restores the tip view, hides the
 * overlay and the fasting ad panel, saves the current date under csl_ad_fasting, and opens
 * DetailActivity with detail_type 1.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.vr9.cv62.tvl.DetailActivity;
import com.vr9.cv62.tvl.FastingRecordUnlockTask;
import com.vr9.cv62.tvl.WeekRecordActivity;

import app.data.util.PrefsUtils;

import java.util.Date;

/**
 * 禁食解锁任务
 */
public class WeekRecordFastingAdTask implements Runnable {
    /**
     * job supplies the WeekRecordActivity whose views and preferences are changed.
     */
    public final FastingRecordUnlockTask job;

    public WeekRecordFastingAdTask(FastingRecordUnlockTask unlockTask) {
        job = unlockTask;
    }

    @Override
    public void run() {
        if (WeekRecordActivity.getParticleSmasher(job.activity) != null && job.activity.ll_tips != null) {
            WeekRecordActivity.getParticleSmasher(job.activity).reShowView(job.activity.ll_tips);
        }
        if (job.activity.cl_show_ad_over_tips != null) {
            job.activity.cl_show_ad_over_tips.setVisibility(View.GONE);
            job.activity.ll_tips.clearAnimation();//清除动画
        }
        // runOnUiThread runs the block at once on the UI thread and otherwise queues it. Off that
        // thread, the preference write and the start of DetailActivity below do not wait for the
        // panel to hide.
        job.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                job.activity.csl_ad_fasting.setVisibility(View.GONE);
            }
        });
        // The key has no position suffix, so one date covers the whole fasting panel.
        PrefsUtils.putString("csl_ad_fasting", WeekRecordActivity.getDateFormat(job.activity).format(new Date()));
        Intent intent = new Intent(job.activity, DetailActivity.class);
        intent.putExtra("detail_type", 1);
        job.activity.startActivity(intent);
    }
}
