/*
 * Backspace key of the add-sport duration keypad: trims inputView through TimeUtils.deleteDigit,
 * then recomputes the calories for info and shows them.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.AddSportActivity;
import com.vr9.cv62.tvl.bean.SportNewestInfo;

import app.data.util.TimeUtils;

public class AddSportDeleteKeyClick implements View.OnClickListener {
    public final TextView inputView;
    public final TextView timeView;
    public final TextView caloriesView;
    public final AddSportActivity activity;
    public final SportNewestInfo info;

    public AddSportDeleteKeyClick(AddSportActivity activity, TextView inputView, SportNewestInfo info, TextView timeView, TextView caloriesView) {
        this.activity = activity;
        this.inputView = inputView;
        this.info = info;
        this.timeView = timeView;
        this.caloriesView = caloriesView;
    }

    @Override
    public void onClick(View view) {
        inputView.setText(TimeUtils.deleteDigit(inputView));
        // Stores the recalculated total on the activity, so the confirm handler later reads the
        // same value through getSelectedCals; the label shows it with the 千卡 (kilocalorie) suffix.
        AddSportActivity.setSelectedCals(activity, AddSportActivity.calcCalsFor(activity, info, inputView, timeView));
        caloriesView.setText(AddSportActivity.getSelectedCals(activity) + " 千卡");
    }
}
