/*
 * Handles the 6 key of AddSportActivity's amount keypad. It appends the digit and recomputes the
 * chosen sport's calories from the amount and valueView. The result is stored as the activity's
 * selected calories and shown with the unit suffix.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.AddSportActivity;
import com.vr9.cv62.tvl.bean.SportNewestInfo;

import app.data.util.TimeUtils;

public class AddSportKey6Click implements View.OnClickListener {
    public final AddSportActivity activity;
    public final TextView inputView;
    public final SportNewestInfo sportInfo;
    public final TextView valueView;
    public final TextView totalView;

    public AddSportKey6Click(AddSportActivity activity, TextView inputView, SportNewestInfo sportInfo, TextView valueView, TextView totalView) {
        this.activity = activity;
        this.inputView = inputView;
        this.sportInfo = sportInfo;
        this.valueView = valueView;
        this.totalView = totalView;
    }

    @Override
    public void onClick(View v) {
        // The input is updated before computing because calcCalsFor reads the amount from
        // inputView.
        inputView.setText(TimeUtils.appendDigit(inputView, "6"));
        // The result is kept on the activity, and the label below reads it back through
        // getSelectedCals rather than using a local.
        AddSportActivity.setSelectedCals(activity, AddSportActivity.calcCalsFor(activity, sportInfo, inputView, valueView));
        totalView.setText(AddSportActivity.getSelectedCals(activity) + " 千卡");
    }
}
