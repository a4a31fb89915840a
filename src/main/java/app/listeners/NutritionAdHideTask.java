/*
 * Runnable that ends the ad display on the nutrition screen: it restores the tips view through the
 * activity's particle smasher, hides the over-tips overlay and the ad container, and records the
 * current date in preferences.
 */
package app.listeners;

import android.view.View;

import com.vr9.cv62.tvl.NutritionActivity;

import app.data.util.PrefsUtils;

import java.util.Date;

public class NutritionAdHideTask implements Runnable {
    public final NutritionActivity.AdCallback holder;

    public NutritionAdHideTask(NutritionActivity.AdCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // reShowView runs only when both the smasher and ll_tips are non-null.
        if (NutritionActivity.getParticleSmasher(holder.activity) != null && holder.activity.ll_tips != null) {
            NutritionActivity.getParticleSmasher(holder.activity).reShowView(holder.activity.ll_tips);
        }
        if(holder.activity.cl_show_ad_over_tips!=null){
            holder.activity.cl_show_ad_over_tips.setVisibility(View.GONE);
            holder.activity.ll_tips.clearAnimation();
        }
        holder.activity.csl_ad.setVisibility(View.GONE);
        // Saves the current date, formatted with the activity's date format, under
        // csl_ad_NutritionActivity.
        PrefsUtils.putString("csl_ad_NutritionActivity", NutritionActivity.getDateFormat(holder.activity).format(new Date()));
    }
}
