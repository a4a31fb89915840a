/*
 * Handles the confirm button of the add-sport dialog: it closes the layer, reports the sport name
 * through the activity's tecentAnalyze, fixes the duration from the typed digits or the default,
 * and then records the entry. When addMode is 1, a SportNewestInfo copy goes into the activity's
 * newest-info list; in every mode a SportData copy is appended to the added list, and the counter
 * badge shows that list's size.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.AddSportActivity;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.SportNewestInfo;

import per.goweii.anylayer.AnyLayer;

public class AddSportConfirmClick implements View.OnClickListener {
    public final TextView inputView;
    public final TextView defaultTimeView;
    public final AddSportActivity activity;
    public final AnyLayer layer;
    public final SportNewestInfo info;
    public final int addMode;

    public AddSportConfirmClick(AddSportActivity activity, AnyLayer layer, SportNewestInfo info, TextView inputView, TextView defaultTimeView, int addMode) {
        this.activity = activity;
        this.layer = layer;
        this.info = info;
        this.inputView = inputView;
        this.defaultTimeView = defaultTimeView;
        this.addMode = addMode;
    }

    @Override
    public void onClick(View view) {
        layer.dismiss();
        activity.tecentAnalyze("016-1.0.0-function13", "sport_type", info.getName());
        // An empty input falls back to the default duration text. Either text must parse as an
        // int, or Integer.parseInt throws NumberFormatException after the layer is already
        // dismissed.
        if (TextUtils.isEmpty(inputView.getText().toString())) {
            info.setConsumeTime(Integer.parseInt(defaultTimeView.getText().toString()));
        } else {
            info.setConsumeTime(Integer.parseInt(inputView.getText().toString()));
        }
        if (addMode == 1) {
            SportNewestInfo s = new SportNewestInfo();
            s.setName(info.getName());
            s.setCals(info.getCals());
            s.setConsumeTime(info.getConsumeTime());
            s.setTimeRequired(info.getTimeRequired());
            AddSportActivity.getNewestInfoList(activity).add(s);
        }
        // Order matters: this replaces info's cals with the keypad-computed total only after the
        // newest-info copy was made, so that copy keeps the earlier cals while the added entry
        // gets the total.
        info.setCals(AddSportActivity.getSelectedCals(activity));
        SportData today = new SportData();
        today.setName(info.getName());
        today.setCals(info.getCals());
        today.setTimeRequired(info.getTimeRequired());
        today.setConsumeTime(info.getConsumeTime());
        AddSportActivity.getAddedSportList(activity).add(today);
        // Shows the list size after the add, so two earlier entries plus this one display 3.
        activity.tv_add_count.setText("" + AddSportActivity.getAddedSportList(activity).size());
        activity.tv_add_count.setVisibility(View.VISIBLE);
    }
}
