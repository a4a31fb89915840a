/*
 * Backspace key of the search-sport duration keypad: it shortens durationView through
 * TimeUtils.deleteDigit, then recalculates and shows the calorie total.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.SearchSportActivity;
import com.vr9.cv62.tvl.bean.SportData;

import app.data.util.TimeUtils;

public class SearchSportDeleteKeyClick implements View.OnClickListener {
    public final TextView durationView;
    public final TextView timeView;
    public final TextView caloriesView;
    public final SearchSportActivity activity;
    public final SportData sportData;

    public SearchSportDeleteKeyClick(SearchSportActivity activity, TextView durationView, SportData sportData, TextView timeView, TextView caloriesView) {
        this.activity = activity;
        this.durationView = durationView;
        this.sportData = sportData;
        this.timeView = timeView;
        this.caloriesView = caloriesView;
    }

    @Override
    public void onClick(View view) {
        durationView.setText(TimeUtils.deleteDigit(durationView));
        // calcCalsFor reads the edited durationView, so it must run after setText; the stored
        // total is what the confirm handler writes into sportData, and caloriesView shows it with
        // 千卡.
        SearchSportActivity.setSelectedCals(activity, SearchSportActivity.calcCalsFor(activity, sportData, durationView, timeView));
        caloriesView.setText(SearchSportActivity.getSelectedCals(activity) + " 千卡");
    }
}
