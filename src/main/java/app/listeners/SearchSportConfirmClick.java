/*
 * Confirm handler for the search-sport dialog: it closes the layer, fixes the duration, and hands
 * the choice back to the caller in a result Intent before finishing the activity. Two extras are
 * returned: newestInfo, a SportNewestInfo copy made before the calories change, and foodInfo, the
 * SportData itself carrying the selected calorie total.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.SearchSportActivity;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.SportNewestInfo;

import per.goweii.anylayer.AnyLayer;

public class SearchSportConfirmClick implements View.OnClickListener {
    public final SearchSportActivity activity;
    public final AnyLayer layer;
    public final TextView inputView;
    public final TextView defaultTimeView;
    public final SportData sportData;

    public SearchSportConfirmClick(SearchSportActivity activity, AnyLayer layer, TextView inputView, SportData sportData, TextView defaultTimeView) {
        this.activity = activity;
        this.layer = layer;
        this.inputView = inputView;
        this.sportData = sportData;
        this.defaultTimeView = defaultTimeView;
    }

    @Override
    public void onClick(View view) {
        layer.dismiss();
        Intent intent = new Intent();
        // An empty input uses the default duration text. Either text must be an int, or
        // Integer.parseInt throws NumberFormatException after the layer is dismissed.
        if (TextUtils.isEmpty(inputView.getText().toString())) {
            sportData.setConsumeTime(Integer.parseInt(defaultTimeView.getText().toString()));
        } else {
            sportData.setConsumeTime(Integer.parseInt(inputView.getText().toString()));
        }
        SportNewestInfo s = new SportNewestInfo();
        s.setName(sportData.getName());
        s.setCals(sportData.getCals());
        s.setConsumeTime(sportData.getConsumeTime());
        s.setTimeRequired(sportData.getTimeRequired());
        intent.putExtra("newestInfo", s);
        // The copy above was taken first, so newestInfo keeps the original cals while foodInfo
        // gets the keypad-computed total.
        sportData.setCals(SearchSportActivity.getSelectedCals(activity));
        intent.putExtra("foodInfo", sportData);
        // The caller receives both extras with result code 101.
        activity.setResult(101, intent);
        activity.finish();
    }
}
