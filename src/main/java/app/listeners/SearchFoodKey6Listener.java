/*
 * Handles the 6 key of SearchActivity's amount keypad, appending the digit and showing the
 * recomputed calorie total for the food.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.SearchActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;

import app.data.util.TimeUtils;

public class SearchFoodKey6Listener implements View.OnClickListener {
    public final SearchActivity activity;
    public final TextView inputView;
    public final FoodInfo food;
    public final TextView valueView;
    public final TextView totalView;

    public SearchFoodKey6Listener(SearchActivity activity, TextView inputView, FoodInfo food, TextView valueView, TextView totalView) {
        this.activity = activity;
        this.inputView = inputView;
        this.food = food;
        this.valueView = valueView;
        this.totalView = totalView;
    }

    @Override
    public void onClick(View v) {
        // Order matters: calculateCaloriesFor reads inputView, so the digit must already be there.
        inputView.setText(TimeUtils.appendDigit(inputView, "6"));
        SearchActivity.setCalories(activity, SearchActivity.calculateCaloriesFor(activity, food, inputView, valueView));
        // Shown from the value stored on the activity by setCalories.
        totalView.setText(SearchActivity.getCalories(activity) + " 千卡");
    }
}
