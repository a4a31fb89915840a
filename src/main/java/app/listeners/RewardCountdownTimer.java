/*
 * Counts down, logging the remaining seconds on each tick, then hides the loading view on finish.
 * If the picker index is 1, it resets the index to 0 and grants the reward via callback with an
 * unlock tip. Otherwise it shows a retry toast and sets the index to 1.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;

import app.callback.RewardCallback;

public class RewardCountdownTimer extends CountDownTimer {
    public final MainActivity activity;
    public final RewardCallback callback;
    public final int requestCode;
    public RewardCountdownTimer(MainActivity activity, long millisInFuture, long countDownInterval, RewardCallback callback, int requestCode) {
        // 第二个参数是间隔时间，第一个是剩余时间，也就是总时间
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    // 每隔countDownInterval毫秒会回调一次onTick()方法
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors, so 4500 ms left logs 4.
        long l = millisUntilFinished / 1000;
        Log.e("1910", "l: "+l );
    }

    // 倒计时完毕的时候会回调onFinish()方法
    @Override
    public void onFinish() {
        MainActivity.dismissLoadingFor(activity);
        // Because the else branch sets the index to 1, a finish that shows the retry toast makes
        // the next finish grant.
        if (MainActivity.getPickerIndex(activity) == 1){
            MainActivity.setPickerIndex(activity, 0);
            callback.onRewardSuccessShow();
            MainActivity.showUnlockTipFor(activity, requestCode);
        }else {
            Toast.makeText(activity, activity.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            MainActivity.setPickerIndex(activity, 1);
        }
    }
}
