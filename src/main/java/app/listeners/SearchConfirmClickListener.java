/*
 * Confirms a food choice in the search dialog. It closes the layer, copies the food's name,
 * nutrients and computed calories into a FoodNewestInfo, and fills in the intake from the grams or
 * intake field. It then returns both objects with result code 101 and finishes the activity.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.SearchActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.FoodNewestInfo;

import per.goweii.anylayer.AnyLayer;

public class SearchConfirmClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final AnyLayer layer;
    public final FoodInfo food;
    public final TextView gramsView;
    public final TextView intakeView;

    public SearchConfirmClickListener(SearchActivity activity, AnyLayer layer, FoodInfo item,TextView etWeight, TextView tvIntake) {
        this.activity = activity;
        this.layer = layer;
        this.food = item;
        this.gramsView = etWeight;
        this.intakeView = tvIntake;
    }

    @Override
    public void onClick(View v) {
        layer.dismiss();
        Intent intent = new Intent();
        // The food's energy is overwritten with the activity's current calorie value before
        // copying, so both returned objects carry that value.
        food.setNengliang(String.valueOf(SearchActivity.getCalories(activity)));
        FoodNewestInfo foodNewestInfo = new FoodNewestInfo();
        foodNewestInfo.setName(this.food.getName());
        foodNewestInfo.setNengliang(this.food.getNengliang());
        foodNewestInfo.setTanshui(this.food.getTanshui());
        foodNewestInfo.setDanbai(this.food.getDanbai());
        foodNewestInfo.setZhifang(this.food.getZhifang());

        // The grams field is used when it is non-empty; otherwise the intake field is read. Blank
        // text or text with any space gives 0, so "150" gives 150 while "150 g" gives 0. Other
        // non-numeric text makes parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(gramsView.getText().toString())) {
            String weight = intakeView.getText().toString();
            if (weight.equals("") || weight.contains(" ")) {
                food.setIntake(0);
            } else {
                food.setIntake(Integer.parseInt(intakeView.getText().toString()));
            }
        } else {
            String weight = gramsView.getText().toString();
            if (weight.equals("") || weight.contains(" ")) {
                food.setIntake(0);
            } else {
                food.setIntake(Integer.parseInt(gramsView.getText().toString()));
            }
        }
        // This is copied only after the intake is set, so the summary matches the food.
        foodNewestInfo.setIntake(this.food.getIntake());

        intent.putExtra("newestInfo", foodNewestInfo);
        intent.putExtra("foodInfo", food);
        activity.setResult(101, intent);
        activity.finish();
    }
}
