/*
 * Handles the delete key of AddActivity's amount keypad: it removes a digit through
 * TimeUtils.deleteDigit, recomputes the food's calories from the shorter amount and shows them.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.AddActivity;
import com.vr9.cv62.tvl.bean.FoodNewestInfo;

import app.data.util.TimeUtils;

public class AddFoodDeleteKeyListener implements View.OnClickListener {
    public final AddActivity activity;
    public final TextView inputView;
    public final FoodNewestInfo food;
    public final TextView valueView;
    public final TextView totalView;

    public AddFoodDeleteKeyListener(AddActivity activity, TextView inputView, FoodNewestInfo food, TextView valueView, TextView totalView) {
        this.activity = activity;
        this.inputView = inputView;
        this.food = food;
        this.valueView = valueView;
        this.totalView = totalView;
    }

    @Override
    public void onClick(View v) {
        // The text is replaced before computeCaloriesOf runs, because that method reads the amount
        // from inputView.
        inputView.setText(TimeUtils.deleteDigit(inputView));
        AddActivity.setCalories(activity, AddActivity.computeCaloriesOf(activity, food, inputView, valueView));
        // The label reads the stored value back, so it matches what a confirm later saves.
        totalView.setText(AddActivity.getCalories(activity) + " 千卡");
    }
}
