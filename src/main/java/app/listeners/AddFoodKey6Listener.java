/*
 * Handles the 6 key on the add screen's keypad: it grows the grams text by one digit, recalculates
 * calories for the held food and displays the stored figure in kilocalories.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.AddActivity;
import com.vr9.cv62.tvl.bean.FoodNewestInfo;

import app.data.util.TimeUtils;

public class AddFoodKey6Listener implements View.OnClickListener {
    public final AddActivity activity;
    public final TextView calorieView;
    public final FoodNewestInfo info;
    public final TextView intakeView;
    public final TextView gramsView;

    /**
     * The argument order is activity, grams field, food, intake field, calorie label. Each one is
     * kept final for the listener's lifetime.
     */
    public AddFoodKey6Listener(AddActivity activity, TextView editText, FoodNewestInfo item, TextView tvIntake, TextView tv_calories_tip) {
        this.activity = activity;
        this.gramsView = editText;
        this.info = item;
        this.intakeView = tvIntake;
        this.calorieView = tv_calories_tip;
    }

    @Override
    public void onClick(View v) {
        // appendDigit receives the current field and the digit to add.
        gramsView.setText(TimeUtils.appendDigit(gramsView, "6"));
        // It is computed only after setText, so the grams include the new 6. It is stored on the
        // activity before the label reads it back.
        AddActivity.setCalories(activity, AddActivity.computeCaloriesOf(activity, this.info, gramsView, intakeView));
        calorieView.setText(AddActivity.getCalories(activity) + " 千卡");
    }
}
