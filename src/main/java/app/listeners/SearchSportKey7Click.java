/*
 * Handles the "7" digit key on the sport search screen. The entry label takes its text from
 * TimeUtils.appendDigit. SearchSportActivity.calcCalsFor turns sportData and the label and sport
 * views into calories, which the activity stores and calorieView shows.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.SearchSportActivity;
import com.vr9.cv62.tvl.bean.SportData;

import app.data.util.TimeUtils;

public class SearchSportKey7Click implements View.OnClickListener {

    public final TextView labelView;
    public final TextView calorieView;
    public final TextView sportView;
    public final SearchSportActivity activity;
    public final SportData sportData;

    public SearchSportKey7Click(SearchSportActivity activity, TextView labelView, SportData sportData, TextView sportView, TextView calorieView) {
        this.activity = activity;
        this.labelView = labelView;
        this.sportData = sportData;
        this.sportView = sportView;
        this.calorieView = calorieView;
    }

    @Override
    public void onClick(View v) {
        labelView.setText(TimeUtils.appendDigit(labelView, "7"));
        // Runs after the label update so the new digit is already in the label passed to
        // calcCalsFor; the displayed number is then read back from the activity.
        SearchSportActivity.setSelectedCals(activity, SearchSportActivity.calcCalsFor(activity ,sportData, labelView, sportView));
        calorieView.setText(SearchSportActivity.getSelectedCals(activity) + " 千卡");
    }
}
