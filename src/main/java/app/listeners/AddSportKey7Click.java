/*
 * Digit key 7 of the add-sport duration keypad: it applies TimeUtils.appendDigit with "7" to
 * inputView, then recalculates and displays the calorie total.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.AddSportActivity;
import com.vr9.cv62.tvl.bean.SportNewestInfo;

import app.data.util.TimeUtils;

public class AddSportKey7Click implements View.OnClickListener {
    public final TextView inputView;
    public final TextView timeView;
    public final TextView caloriesView;
    public final AddSportActivity activity;
    public final SportNewestInfo info;

    public AddSportKey7Click(AddSportActivity activity, TextView inputView, SportNewestInfo info, TextView timeView, TextView caloriesView) {
        this.activity = activity;
        this.inputView = inputView;
        this.info = info;
        this.timeView = timeView;
        this.caloriesView = caloriesView;
    }

    @Override
    public void onClick(View view) {
        inputView.setText(TimeUtils.appendDigit(inputView, "7"));
        // Runs after the input update, since the total depends on inputView; the activity keeps it
        // for the confirm handler, and the label gets the 千卡 suffix.
        AddSportActivity.setSelectedCals(activity, AddSportActivity.calcCalsFor(activity, info, inputView, timeView));
        caloriesView.setText(AddSportActivity.getSelectedCals(activity) + " 千卡");
    }
}
