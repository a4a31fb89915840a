/*
 * Handles the 2 key of the search dialog's keypad: it appends to the grams text, recalculates
 * calories through SearchActivity and shows the stored figure in kilocalories.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.SearchActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;

import app.data.util.TimeUtils;

public class SearchFoodKey2Listener implements View.OnClickListener {
    public final SearchActivity activity;
    public final FoodInfo food;
    public final TextView calorieView;
    public final TextView intakeView;
    public final TextView gramsView;

    /**
     * The grams field is the second argument and the calorie label is the last one.
     */
    public SearchFoodKey2Listener(SearchActivity activity, TextView editText, FoodInfo item, TextView tvIntake, TextView tv_calories_tip) {
        this.activity = activity;
        this.gramsView = editText;
        this.food = item;
        this.intakeView = tvIntake;
        this.calorieView = tv_calories_tip;
    }

    @Override
    public void onClick(View v) {
        // appendDigit receives the current field and the digit to add.
        gramsView.setText(TimeUtils.appendDigit(gramsView, "2"));
        // Computing after setText counts the new 2. Storing before the label update lets that
        // update read the fresh value.
        SearchActivity.setCalories(activity, SearchActivity.calculateCaloriesFor(activity, this.food, gramsView, intakeView));
        calorieView.setText(SearchActivity.getCalories(activity) + " 千卡");
    }
}
