package app.listeners;

import com.vr9.cv62.tvl.NewNoticeActivity;
import com.zyyoona7.wheel.WheelView;

/**
 * Wheel listener that passes the state reported to onWheelScrollStateChanged into the activity's wheel scroll state.
 * The other callbacks do nothing.
 */
public class WheelScrollStateListener implements WheelView.OnWheelChangedListener {
    /**
     * Every state change is written to this activity, which the listener holds for as long as it
     * exists.
     */
    public final NewNoticeActivity activity;

    public WheelScrollStateListener(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelScrollStateChanged(int state) {
        // The state is stored as the wheel scroll state and is not applied anywhere else here.
        NewNoticeActivity.setWheelScrollState(activity, state);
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
