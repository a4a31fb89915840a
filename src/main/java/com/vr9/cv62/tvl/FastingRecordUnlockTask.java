/*
 * Delayed step of the fasting-record unlock: it closes the video ad tip, shows a reward video, and
 * in the video's callback fills the activity's tip overlay with fasting text and icon and plays
 * its animation.
 */
package com.vr9.cv62.tvl;

import android.os.Handler;
import android.view.View;

import app.listeners.WeekRecordFastingAdTask;
import app.data.util.FastingDialogs;

/**
 * 关闭视频提示后播放激励视频，回调中显示禁食记录解锁提示
 */
public class FastingRecordUnlockTask implements Runnable {
    public final WeekRecordActivity activity;

    public FastingRecordUnlockTask(WeekRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FastingDialogs.dismissVideoAdTip();
        FastingDialogs.showTrackedRewardVideo(this.activity, 0, () -> {
            if (this.activity.cl_show_ad_over_tips != null) {
                this.activity.cl_show_ad_over_tips.setVisibility(View.VISIBLE);
            }
            this.activity.tv_main_tip.setText("成功解锁禁食记录");
            this.activity.iv_main_tip.setImageResource(R.mipmap.icon_fasting_record);
            WeekRecordActivity.showTipAnimation(activity);
            // At 2000 ms the 500 ms scale-up and the burst that follows it 500 ms later have both
            // come due.
            new Handler().postDelayed(new WeekRecordFastingAdTask(this), 2000);
        });
    }
}
