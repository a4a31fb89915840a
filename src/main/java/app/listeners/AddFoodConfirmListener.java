/*
 * Confirms adding a food from the amount dialog. It closes the dialog and sets the intake from the
 * typed amount. It stores the activity's computed calories on the food, then appends a copy to the
 * cart and updates the cart badge. With mode 1 it also appends a copy to the newest-foods list.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.AddActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.FoodNewestInfo;

import per.goweii.anylayer.AnyLayer;

public class AddFoodConfirmListener implements View.OnClickListener {
    public final AddActivity activity;
    public final FoodNewestInfo food;
    public final AnyLayer dialog;
    public final TextView inputView;
    public final TextView totalView;
    /**
     * Only the value 1 adds the food to the newest list.
     */
    public final int mode;
    public AddFoodConfirmListener(AddActivity activity, FoodNewestInfo food, AnyLayer dialog, TextView inputView, TextView totalView, int mode) {
        this.activity = activity;
        this.food = food;
        this.dialog = dialog;
        this.inputView = inputView;
        this.totalView = totalView;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        activity.tecentAnalyze("005-1.0.0-function2", "food_type", food.getName());
        dialog.dismiss();
        // An empty typed amount falls back to totalView's text; either text goes through
        // Integer.parseInt, which throws NumberFormatException unless it is a plain integer.
        if (TextUtils.isEmpty(inputView.getText().toString())) {
            food.setIntake(Integer.parseInt(totalView.getText().toString()));
        } else {
            food.setIntake(Integer.parseInt(inputView.getText().toString()));
        }
        Log.e("3213131", "onClick: " + food.getIntake());
        // The calories are taken from the activity, where the keypad listeners store each
        // recompute, not from the intake just set.
        food.setNengliang(String.valueOf(AddActivity.getCalories(activity)));
        if (mode == 1) {
            FoodNewestInfo newestInfo = new FoodNewestInfo();
            newestInfo.setName(food.getName());
            newestInfo.setIntake(food.getIntake());
            newestInfo.setNengliang(food.getNengliang());
            newestInfo.setTanshui(food.getTanshui());
            newestInfo.setDanbai(food.getDanbai());
            newestInfo.setZhifang(food.getZhifang());
            AddActivity.getNewestFoods(activity).add(newestInfo);
        }
        // The cart gets a new FoodInfo filled field by field rather than the dialog's food object.
        FoodInfo cartFood = new FoodInfo();
        cartFood.setName(food.getName());
        cartFood.setNengliang(food.getNengliang());
        cartFood.setTanshui(food.getTanshui());
        cartFood.setDanbai(food.getDanbai());
        cartFood.setZhifang(food.getZhifang());
        cartFood.setIntake(food.getIntake());
        AddActivity.getCartFoods(activity).add(cartFood);
        // The badge shows the list size, so after three confirms it reads 3.
        activity.tv_add_count.setText("" + AddActivity.getCartFoods(activity).size());
        activity.tv_add_count.setVisibility(View.VISIBLE);
    }
}
