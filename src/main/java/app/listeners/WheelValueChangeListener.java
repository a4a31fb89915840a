package app.listeners;

import com.vr9.cv62.tvl.NewNoticeActivity;
import com.zyyoona7.wheel.WheelView;

/**
 * Wheel listener that passes the position reported to a(int) into the activity's pending state.
 * The other callbacks do nothing.
 */
public class WheelValueChangeListener implements WheelView.b {
    public final NewNoticeActivity activity;

    public WheelValueChangeListener(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        // The position is stored as the pending state and is not applied anywhere else here.
        NewNoticeActivity.setPendingState(activity, position);
    }

    @Override
    public void b(int position) {

    }

    @Override
    public void c(int position) {

    }

    @Override
    public void a(int oldPosition, int position) {

    }
}
