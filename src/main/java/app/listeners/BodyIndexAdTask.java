/*
 * Finishes the body-index unlock: it restores the tip view, hides the overlay and the ad panel,
 * then saves the current time, formatted with the activity's date format, under a screen-specific
 * preference key.
 */
package app.listeners;

import android.view.View;

import com.vr9.cv62.tvl.BodyIndexActivity;

import app.data.util.PrefsUtils;

import java.util.Date;

public class BodyIndexAdTask implements Runnable {
    public final BodyIndexActivity.BodyIndexAdJob job;

    public BodyIndexAdTask(BodyIndexActivity.BodyIndexAdJob bodyIndexAdJob) {
        this.job = bodyIndexAdJob;
    }

    @Override
    public void run() {
        // The tip view is restored through the particle smasher only when both objects exist, so
        // neither call meets a null.
        if (BodyIndexActivity.getParticleSmasher(job.activity) != null && job.activity.ll_tips != null) {
            BodyIndexActivity.getParticleSmasher(job.activity).reShowView(job.activity.ll_tips);
        }
        if (job.activity.cl_show_ad_over_tips != null) {
            job.activity.cl_show_ad_over_tips.setVisibility(View.GONE);
            job.activity.ll_tips.clearAnimation();//清除动画
        }
        job.activity.csl_ad.setVisibility(View.GONE);
        // The date is written after the panel is hidden, using the format the activity supplies.
        PrefsUtils.putString("csl_ad_BodyIndexActivity", BodyIndexActivity.getDateFormat(job.activity).format(new Date()));
    }
}
