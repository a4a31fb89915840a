/*
 * Handles the 0 key of SearchSportActivity's amount keypad: it appends the digit, recomputes the
 * sport's calories from the amount and valueView, stores them as the selected calories and shows
 * them.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.SearchSportActivity;
import com.vr9.cv62.tvl.bean.SportData;

import app.data.util.TimeUtils;

public class SearchSportKey0Click implements View.OnClickListener {
    public final SearchSportActivity activity;
    public final TextView inputView;
    public final SportData sport;
    public final TextView valueView;
    public final TextView totalView;

    public SearchSportKey0Click(SearchSportActivity activity, TextView inputView, SportData sport, TextView valueView, TextView totalView) {
        this.activity = activity;
        this.inputView = inputView;
        this.sport = sport;
        this.valueView = valueView;
        this.totalView = totalView;
    }

    @Override
    public void onClick(View v) {
        // Appending first matters because calcCalsFor reads the amount from inputView.
        inputView.setText(TimeUtils.appendDigit(inputView, "0"));
        SearchSportActivity.setSelectedCals(activity, SearchSportActivity.calcCalsFor(activity, sport, inputView, valueView));
        totalView.setText(SearchSportActivity.getSelectedCals(activity) + " 千卡");
    }
}
