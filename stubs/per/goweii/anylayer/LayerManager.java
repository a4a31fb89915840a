// Stand-in for per.goweii.anylayer.LayerManager of AnyLayer 2.5.0 (no registry serves it): the
// callback types an AnyLayer takes.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public final class LayerManager {

    /**
     * Animators for the content view when the layer shows and when it goes.
     */
    public interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    /**
     * Fills the content view once it is inflated, before the layer shows.
     */
    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }
}
