/*
 * Handles the "5" digit key. The entry label is updated through TimeUtils.appendDigit, then
 * AddSportActivity.calcCalsFor recomputes calories from newestInfo and the label and sport views.
 * The value is stored on the activity and then displayed.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.AddSportActivity;
import com.vr9.cv62.tvl.bean.SportNewestInfo;

import app.data.util.TimeUtils;

public class AddSportKey5Click implements View.OnClickListener {

    public final TextView labelView;
    public final TextView calorieView;
    public final TextView sportView;
    public final AddSportActivity activity;
    public final SportNewestInfo newestInfo;

    public AddSportKey5Click(AddSportActivity activity, TextView labelView, SportNewestInfo newestInfo, TextView sportView, TextView calorieView) {
        this.activity = activity;
        this.labelView = labelView;
        this.newestInfo = newestInfo;
        this.sportView = sportView;
        this.calorieView = calorieView;
    }

    @Override
    public void onClick(View v) {
        labelView.setText(TimeUtils.appendDigit(labelView, "5"));
        AddSportActivity.setSelectedCals(activity, AddSportActivity.calcCalsFor(activity ,newestInfo, labelView, sportView));
        // The number is read back from the activity rather than recomputed, and " 千卡"
        // (kilocalories) is appended as the unit.
        calorieView.setText(AddSportActivity.getSelectedCals(activity) + " 千卡");
    }
}
