package app.listeners;

import com.vr9.cv62.tvl.NewNoticeActivity;
import com.zyyoona7.wheel.WheelView;

/**
 * Wheel listener that passes the position reported to onWheelScrollStateChanged into the activity's pending state.
 * The other callbacks do nothing.
 */
public class WheelValueChangeListener implements WheelView.OnWheelChangedListener {
    public final NewNoticeActivity activity;

    public WheelValueChangeListener(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelScrollStateChanged(int position) {
        // The position is stored as the pending state and is not applied anywhere else here.
        NewNoticeActivity.setPendingState(activity, position);
    }

    @Override
    public void onWheelScroll(int position) {

    }

    @Override
    public void onWheelSelected(int position) {

    }

    @Override
    public void onWheelItemChanged(int oldPosition, int position) {

    }
}
