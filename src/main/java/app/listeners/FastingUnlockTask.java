/*
 * Unlocks one fasting option. It closes the video prompt and requests a tracked reward video,
 * passing a callback that shows the overlay and a success tip with the option's title and icon,
 * plays the tip animation and schedules FastingUnlockHideTask two seconds later.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import com.vr9.cv62.tvl.FastingActivity;

import app.data.util.FastingConstants;
import app.data.util.FastingDialogs;

/**
 *  解锁禁食模块
 */
public class FastingUnlockTask implements Runnable{
    public final FastingActivity activity;
    public final int position;

    public FastingUnlockTask(FastingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The pending prompt is closed before the video is requested.
        FastingDialogs.dismissVideoAdTip();
        FastingDialogs.showTrackedRewardVideo(activity, 2, () -> {
            if (activity.cl_show_ad_over_tips != null) {
                activity.cl_show_ad_over_tips.setVisibility(View.VISIBLE);
            }
            // The position indexes both fasting_title and fastingIconIds, so the two arrays must
            // stay the same length.
            activity.tv_main_tip.setText("成功解锁" + activity.fasting_title[position]);
            activity.iv_main_tip.setImageResource(FastingConstants.fastingIconIds[position]);
            FastingActivity.playTipAnimation(activity);
            // The no-argument Handler binds to the looper of the thread that runs this callback.
            // The tip stays up for 2000 ms before the hide task resets it.
            new Handler().postDelayed(new FastingUnlockHideTask(this, position), 2000);
        });
    }
}
