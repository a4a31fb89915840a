/*
 * Digit key 1 of the add-sport duration keypad: it feeds "1" through TimeUtils.appendDigit into
 * inputView and recalculates calories from the new duration.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.AddSportActivity;
import com.vr9.cv62.tvl.bean.SportNewestInfo;

import app.data.util.TimeUtils;

public class AddSportKey1Click implements View.OnClickListener {
    public final TextView inputView;
    public final TextView timeView;
    public final AddSportActivity activity;
    public final TextView caloriesView;
    public final SportNewestInfo info;

    public AddSportKey1Click(AddSportActivity activity, TextView inputView, SportNewestInfo info, TextView timeView, TextView caloriesView) {
        this.activity = activity;
        this.inputView = inputView;
        this.info = info;
        this.timeView = timeView;
        this.caloriesView = caloriesView;
    }

    @Override
    public void onClick(View view) {
        inputView.setText(TimeUtils.appendDigit(inputView, "1"));
        // Recomputes after the text changes, keeps the result on the activity for the confirm
        // handler, and mirrors it in caloriesView with the 千卡 suffix.
        AddSportActivity.setSelectedCals(activity, AddSportActivity.calcCalsFor(activity, info, inputView, timeView));
        caloriesView.setText(AddSportActivity.getSelectedCals(activity) + " 千卡");
    }
}
