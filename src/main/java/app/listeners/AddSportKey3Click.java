/*
 * Responds to a tap on the "3" key: TimeUtils.appendDigit gives the entry label its new text.
 * AddSportActivity.calcCalsFor then turns newestInfo and the label and sport views into a calorie
 * value. The activity stores that value and calorieView shows it.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.AddSportActivity;
import com.vr9.cv62.tvl.bean.SportNewestInfo;

import app.data.util.TimeUtils;

public class AddSportKey3Click implements View.OnClickListener {

    public final TextView labelView;
    public final TextView calorieView;
    public final TextView sportView;
    public final AddSportActivity activity;
    public final SportNewestInfo newestInfo;

    public AddSportKey3Click(AddSportActivity activity, TextView labelView, SportNewestInfo newestInfo, TextView sportView, TextView calorieView) {
        this.activity = activity;
        this.labelView = labelView;
        this.newestInfo = newestInfo;
        this.sportView = sportView;
        this.calorieView = calorieView;
    }

    @Override
    public void onClick(View v) {
        labelView.setText(TimeUtils.appendDigit(labelView, "3"));
        // Runs after the label's text is set, so calcCalsFor is handed the label already holding
        // the new digit. Swapping the two lines would compute from the old text.
        AddSportActivity.setSelectedCals(activity, AddSportActivity.calcCalsFor(activity ,newestInfo, labelView, sportView));
        // Shows the value just stored on the activity, so the display always matches what
        // setSelectedCals kept.
        calorieView.setText(AddSportActivity.getSelectedCals(activity) + " 千卡");
    }
}
