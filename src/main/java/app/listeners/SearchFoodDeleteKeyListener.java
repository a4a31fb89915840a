/*
 * Has the same five fields as the search keypad's digit listeners but calls deleteDigit instead of
 * appendDigit. The calorie value lives on SearchActivity, and the label reads it back after each
 * press.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.SearchActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;

import app.data.util.TimeUtils;

/**
 * Delete key in search: removes the last digit of the grams, then recalculates calories.
 */
public class SearchFoodDeleteKeyListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final FoodInfo food;
    public final TextView calorieView;
    public final TextView intakeView;
    public final TextView gramsView;

    /**
     * The arguments are activity, grams field, food, intake field and calorie label, in that
     * order; the parameter names differ from the field names.
     */
    public SearchFoodDeleteKeyListener(SearchActivity activity, TextView editText, FoodInfo item, TextView tvIntake, TextView tv_calories_tip) {
        this.activity = activity;
        this.gramsView = editText;
        this.food = item;
        this.intakeView = tvIntake;
        this.calorieView = tv_calories_tip;
    }

    @Override
    public void onClick(View v) {
        gramsView.setText(TimeUtils.deleteDigit(gramsView));
        // This runs after the grams text changes, so the calculation sees the shortened value.
        SearchActivity.setCalories(activity, SearchActivity.calculateCaloriesFor(activity, this.food, gramsView, intakeView));
        calorieView.setText(SearchActivity.getCalories(activity) + " 千卡");
    }
}
