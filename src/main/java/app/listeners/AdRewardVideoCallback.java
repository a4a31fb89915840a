/*
 * Handles reward video ad events for MainActivity. On show, it reports analytics and raises
 * MainActivity's static shown flag. Then, on the UI thread, it cancels the countdown, hides
 * loading and reports a per-requestCode event. On close with the flag raised, it grants the
 * reward.
 */
package app.listeners;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.vr9.cv62.tvl.MainActivity;

import app.callback.RewardCallback;
import app.data.util.AnalyticsReporter;
import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

public class AdRewardVideoCallback implements RewardVideoAdCallBack {
    public final MainActivity activity;
    public final int requestCode;
    /**
     * Receives onRewardSuccessShow when an ad that was shown is closed.
     */
    public final RewardCallback callback;

    public AdRewardVideoCallback(MainActivity activity, int requestCode, RewardCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public void onCloseRewardVideo(boolean adClick) {
        // The flag is static and only onShowRewardVideo raises it, so a close without a show
        // grants nothing; clearing it stops a repeated close from granting twice.
        if (MainActivity.isVipDialogShown()) {
            activity.tecentAnalyze("023-1.0.0-ad4");
            MainActivity.setVipDialogShown(false);
            MainActivity.echoInt(0);
            callback.onRewardSuccessShow();
            MainActivity.showUnlockTipFor(activity, requestCode);
        }
    }

    @Override
    public void onErrorRewardVideo(boolean adClick, String code, int navigateType, boolean close) {

    }

    @Override
    public void onGetReward(boolean isTrue, int rewardVerify, String rewardName, int rewardAmount, String errorInfo) {

    }

    @Override
    public void onShowRewardVideo(boolean adClick) {
        // Event 25 is reported only while this preference is unset; later shows skip it.
        if (!PrefsUtils.getBoolean("firstVideo2", false)) {
            PrefsUtils.putBoolean("firstVideo2", true);
            AnalyticsReporter.reportEvent(MainActivity.getContextOf(activity), 25);
        }
        BFYMethod.reportRewardVideoAd(activity, "");
        activity.tecentAnalyze("022-1.0.0-ad3");
        MainActivity.setVipDialogShown(true);
        // 视频播放成功
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check skips cancel when the activity holds no timer.
                if (MainActivity.getCountdownTimer(activity) != null) {
                    MainActivity.getCountdownTimer(activity).cancel();
                }
                MainActivity.dismissLoadingFor(activity);
                // Only request codes 0 to 4 map to an event; any other code reports nothing here.
                if (requestCode == 0) {
                    TimeUtils.reportEvent(activity, "013_1.0.0_ad2");
                } else if (requestCode == 1) {
                    TimeUtils.reportEvent(activity, "016_1.0.0_ad5");
                } else if (requestCode == 2) {
                    TimeUtils.reportEvent(activity, "019_1.0.0_ad8");
                } else if (requestCode == 3) {
                    TimeUtils.reportEvent(activity, "022_1.0.0_ad11");
                } else if (requestCode == 4) {
                    TimeUtils.reportEvent(activity, "025_1.0.0_ad14");
                }
            }
        });
    }
}
