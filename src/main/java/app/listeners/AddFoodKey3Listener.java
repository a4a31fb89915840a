/*
 * Handles the 3 key of AddActivity's amount keypad, extending the typed amount and refreshing the
 * calorie total.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.AddActivity;
import com.vr9.cv62.tvl.bean.FoodNewestInfo;

import app.data.util.TimeUtils;

public class AddFoodKey3Listener implements View.OnClickListener {
    public final AddActivity activity;
    public final TextView inputView;
    public final FoodNewestInfo food;
    public final TextView valueView;
    public final TextView totalView;

    public AddFoodKey3Listener(AddActivity activity, TextView inputView, FoodNewestInfo food, TextView valueView, TextView totalView) {
        this.activity = activity;
        this.inputView = inputView;
        this.food = food;
        this.valueView = valueView;
        this.totalView = totalView;
    }

    @Override
    public void onClick(View v) {
        // The amount is extended first so computeCaloriesOf, which reads inputView, sees the new
        // digit.
        inputView.setText(TimeUtils.appendDigit(inputView, "3"));
        // The result lives on the activity, where AddFoodConfirmListener picks it up on confirm.
        AddActivity.setCalories(activity, AddActivity.computeCaloriesOf(activity, food, inputView, valueView));
        totalView.setText(AddActivity.getCalories(activity) + " 千卡");
    }
}
