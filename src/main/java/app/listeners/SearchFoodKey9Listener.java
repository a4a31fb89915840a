/*
 * Handles the "9" digit key for a food entry. The label is updated through TimeUtils.appendDigit
 * and calories are recomputed by SearchActivity.calculateCaloriesFor from foodInfo and the label
 * and sport views. The activity stores the result and calorieView shows it.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.SearchActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;

import app.data.util.TimeUtils;

public class SearchFoodKey9Listener implements View.OnClickListener {

    public final TextView labelView;
    public final TextView calorieView;
    public final TextView sportView;
    public final SearchActivity activity;
    public final FoodInfo foodInfo;

    public SearchFoodKey9Listener(SearchActivity activity, TextView labelView, FoodInfo foodInfo, TextView sportView, TextView calorieView) {
        this.activity = activity;
        this.labelView = labelView;
        this.foodInfo = foodInfo;
        this.sportView = sportView;
        this.calorieView = calorieView;
    }

    @Override
    public void onClick(View v) {
        labelView.setText(TimeUtils.appendDigit(labelView, "9"));
        // Comes after the label change so the calculation sees the new digit; the displayed text
        // is then read back from the activity.
        SearchActivity.setCalories(activity, SearchActivity.calculateCaloriesFor(activity ,foodInfo, labelView, sportView));
        calorieView.setText(SearchActivity.getCalories(activity) + " 千卡");
    }
}
