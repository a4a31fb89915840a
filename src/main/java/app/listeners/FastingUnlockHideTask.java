/*
 * Runs after the unlock tip has been shown: it restores the tip view, hides the overlay, saves the
 * current date under a key built from the option position, and then starts the unlocked fast for
 * that position.
 */
package app.listeners;

import android.view.View;

import com.vr9.cv62.tvl.FastingActivity;

import app.data.util.PrefsUtils;

import java.util.Date;

/**
 * 断食解锁提示延迟后隐藏任务
 */
public class FastingUnlockHideTask implements Runnable{
    /**
     * owner supplies the FastingActivity whose views and preferences are updated here.
     */
    public final FastingUnlockTask owner;
    public final int position;

    public FastingUnlockHideTask(FastingUnlockTask fastingUnlockTask, int position) {
        owner = fastingUnlockTask;
        this.position = position;
    }

    @Override
    public void run() {
        // The particle smasher and ll_tips are both checked before the view is restored.
        if (FastingActivity.getParticleSmasher(owner.activity) != null && owner.activity.ll_tips != null){
            FastingActivity.getParticleSmasher(owner.activity).reShowView(owner.activity.ll_tips);
        }
        if (owner.activity.cl_show_ad_over_tips != null) {
            owner.activity.cl_show_ad_over_tips.setVisibility(View.GONE);
            owner.activity.ll_tips.clearAnimation();//清除动画
        }
        // Appending the position gives each fasting option its own saved date; for example,
        // position 2 uses the key csl_ad_FastingActivity2.
        PrefsUtils.putString("csl_ad_FastingActivity" + position, FastingActivity.getDateFormat(owner.activity).format(new Date()));
        // The fast starts only after the date is saved.
        FastingActivity.startUnlockedFasting(owner.activity, position);
    }
}
