/*
 * Handles the 9 key of AddActivity's amount keypad: it appends the digit, recomputes the food's
 * calories and shows the new total.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.AddActivity;
import com.vr9.cv62.tvl.bean.FoodNewestInfo;

import app.data.util.TimeUtils;

public class AddFoodKey9Listener implements View.OnClickListener {
    public final AddActivity activity;
    public final TextView inputView;
    public final FoodNewestInfo food;
    public final TextView valueView;
    public final TextView totalView;

    public AddFoodKey9Listener(AddActivity activity, TextView inputView, FoodNewestInfo food, TextView valueView, TextView totalView) {
        this.activity = activity;
        this.inputView = inputView;
        this.food = food;
        this.valueView = valueView;
        this.totalView = totalView;
    }

    @Override
    public void onClick(View v) {
        // Order matters: computeCaloriesOf reads inputView, so the digit must already be in it.
        inputView.setText(TimeUtils.appendDigit(inputView, "9"));
        // Stored via setCalories so the later confirm saves this value.
        AddActivity.setCalories(activity, AddActivity.computeCaloriesOf(activity, food, inputView, valueView));
        totalView.setText(AddActivity.getCalories(activity) + " 千卡");
    }
}
