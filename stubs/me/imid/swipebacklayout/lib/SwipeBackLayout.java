// Stand-in for me.imid.swipebacklayout.lib.SwipeBackLayout (SwipeBackLayout, not served): a plain
// FrameLayout. It tracks no gesture, so switching the gesture has no effect and the listeners are
// never called.
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
    }

    public void addSwipeListener(SwipeListener listener) {
    }

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }
}
