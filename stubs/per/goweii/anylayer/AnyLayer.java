// Stand-in for per.goweii.anylayer.AnyLayer of AnyLayer 2.5.0 (no registry serves it): a dialog
// layer. show() inflates the content view into a full-screen android.app.Dialog over the given
// background colour, runs the data binder, wires the click ids and plays the content animator.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * This stub shows the layer in a full-screen translucent android.app.Dialog, unlike the AnyLayer
 * library, which adds its layers to the activity's decor view instead of opening a Dialog.
 */
public class AnyLayer {

    private final Context context;
    private int contentViewId;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private LayerManager.IAnim contentAnim;
    private int gravity = Gravity.CENTER;
    private long contentAnimDuration = 300;
    private LayerManager.IDataBinder dataBinder;
    // click listeners by view id; dismiss ids get a listener that only dismisses
    private final SparseArray<LayerManager.OnLayerClickListener> clicks = new SparseArray<>();

    private Dialog dialog;
    private View content;

    private AnyLayer(Context context) {
        this.context = context;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int contentViewId) {
        this.contentViewId = contentViewId;
        return this;
    }

    public AnyLayer backgroundColorInt(int colorInt) {
        this.backgroundColor = colorInt;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim contentAnim) {
        this.contentAnim = contentAnim;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer defaultContentAnimDuration(long duration) {
        this.contentAnimDuration = duration;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder dataBinder) {
        this.dataBinder = dataBinder;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, listener);
        return this;
    }

    /**
     * The listener runs, then the layer is dismissed.
     */
    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, (anyLayer, v) -> {
            listener.onClick(anyLayer, v);
            dismiss();
        });
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId, int... viewIds) {
        clicks.put(viewId, (anyLayer, v) -> dismiss());
        for (int id : viewIds) {
            clicks.put(id, (anyLayer, v) -> dismiss());
        }
        return this;
    }

    public void show() {
        if (isShow()) {
            return;
        }
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(backgroundColor);
        root.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        content = LayoutInflater.from(context).inflate(contentViewId, root, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        // a tap on the content must not reach the background
        content.setClickable(true);
        root.addView(content);
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        dialog.setCancelable(cancelableOnClickKeyBack);
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        for (int i = 0; i < clicks.size(); i++) {
            LayerManager.OnLayerClickListener listener = clicks.valueAt(i);
            View view = content.findViewById(clicks.keyAt(i));
            view.setOnClickListener(v -> listener.onClick(this, v));
        }
        dialog.show();
        if (contentAnim != null) {
            View target = content;
            // after layout, so that the animator sees the content's size
            target.post(() -> start(contentAnim.inAnim(target)));
        }
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        Dialog shown = dialog;
        dialog = null;
        Animator out = contentAnim == null ? null : contentAnim.outAnim(content);
        if (out == null) {
            shown.dismiss();
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                shown.dismiss();
            }
        });
        start(out);
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * A view of the content, once show() has inflated it.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return (V) content.findViewById(viewId);
    }

    private void start(Animator animator) {
        if (animator != null) {
            animator.setDuration(contentAnimDuration);
            animator.start();
        }
    }
}
