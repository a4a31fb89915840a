/*
 * Maps an index on the main screen's weight picker to a weight value, shows it and stores it as
 * MainActivity's current weight.
 */
package app.listeners;

import android.widget.TextView;

import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.view.ScrollPickerView;

/**
 *身体指标滚轮选择监听
 *
 */
public class WeightPickerListener implements ScrollPickerView.SelectedListener{
    public final MainActivity activity;
    public final TextView valueView;

    public WeightPickerListener(MainActivity activity, TextView valueView) {
        this.activity = activity;
        this.valueView = valueView;
    }

    @Override
    public void onItemSelected(int index) {
        // Index 0 gives 30.0, and each step adds 0.1; for example, index 125 gives 12.5 + 30 =
        // 42.5.
        float newWeight = (float)index/10f + 30;
        valueView.setText(newWeight +"");
        MainActivity.setCurrentWeight(activity, newWeight); // 更新当前体重
    }

    /**
     * Scroll movement is ignored; only a settled selection changes the weight.
     */
    @Override
    public void onScrolled(ScrollPickerView scrollPickerView, int dy) {

    }
}
