/*
 * Turns a scroll picker index into a weight, shows it as text and stores it as the body-index
 * activity's selected weight.
 */
package app.listeners;

import android.widget.TextView;

import com.vr9.cv62.tvl.BodyIndexActivity;
import com.vr9.cv62.tvl.view.ScrollPickerView;

/**
 * 身体指标
 */
public class BodyIndexPickerListener implements ScrollPickerView.SelectedListener{

    public final BodyIndexActivity activity;
    public final TextView valueView;

    public BodyIndexPickerListener(BodyIndexActivity activity, TextView valueView) {
        this.activity = activity;
        this.valueView = valueView;
    }

    @Override
    public void onItemSelected(int index) {
        // Each step adds 0.1 to a base of 30. For example, index 425 gives 42.5 + 30 = 72.5, and
        // index 0 gives 30.0.
        float newWeight = (float)index/10f + 30;
        this.valueView.setText(newWeight +"");
        BodyIndexActivity.setSelectedWeight(activity, newWeight);
    }

    /**
     * Scrolling changes nothing; only a settled selection updates the weight.
     */
    @Override
    public void onScrolled(ScrollPickerView scrollPickerView, int dy) {

    }
}
