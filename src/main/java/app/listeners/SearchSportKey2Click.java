/*
 * Digit key 2 of the search-sport duration keypad: it feeds "2" through TimeUtils.appendDigit into
 * durationView and recalculates calories for sportData.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.SearchSportActivity;
import com.vr9.cv62.tvl.bean.SportData;

import app.data.util.TimeUtils;

public class SearchSportKey2Click implements View.OnClickListener {
    public final TextView durationView;
    public final TextView timeView;
    public final TextView caloriesView;
    public final SearchSportActivity activity;
    public final SportData sportData;

    public SearchSportKey2Click(SearchSportActivity activity, TextView durationView, SportData sportData, TextView timeView, TextView caloriesView) {
        this.activity = activity;
        this.durationView = durationView;
        this.sportData = sportData;
        this.timeView = timeView;
        this.caloriesView = caloriesView;
    }

    @Override
    public void onClick(View view) {
        durationView.setText(TimeUtils.appendDigit(durationView, "2"));
        // Must follow the text update, because calcCalsFor reads durationView; the shared total on
        // the activity becomes the cals the confirm step returns in the result Intent.
        SearchSportActivity.setSelectedCals(activity, SearchSportActivity.calcCalsFor(activity, sportData, durationView, timeView));
        caloriesView.setText(SearchSportActivity.getSelectedCals(activity) + " 千卡");
    }
}
