/*
 * Handles the "8" digit key for a food entry. The label text comes from TimeUtils.appendDigit,
 * then SearchActivity.calculateCaloriesFor computes calories from foodInfo and the two views.
 * setCalories stores the value on the activity, and calorieView displays it.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.SearchActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;

import app.data.util.TimeUtils;

public class SearchFoodKey8Listener implements View.OnClickListener {

    public final TextView labelView;
    public final TextView calorieView;
    public final TextView sportView;
    public final SearchActivity activity;
    public final FoodInfo foodInfo;

    public SearchFoodKey8Listener(SearchActivity activity, TextView labelView, FoodInfo foodInfo, TextView sportView, TextView calorieView) {
        this.activity = activity;
        this.labelView = labelView;
        this.foodInfo = foodInfo;
        this.sportView = sportView;
        this.calorieView = calorieView;
    }

    @Override
    public void onClick(View v) {
        labelView.setText(TimeUtils.appendDigit(labelView, "8"));
        SearchActivity.setCalories(activity, SearchActivity.calculateCaloriesFor(activity ,foodInfo, labelView, sportView));
        // Shows the value held by the activity, so the display matches what setCalories stored,
        // followed by the kilocalorie unit " 千卡".
        calorieView.setText(SearchActivity.getCalories(activity) + " 千卡");
    }
}
