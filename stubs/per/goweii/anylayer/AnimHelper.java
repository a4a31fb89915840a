// Stand-in for per.goweii.anylayer.AnimHelper of AnyLayer 2.5.0 (no registry serves it): plain
// content animators (AnyLayer sets their duration).
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Builds unstarted animators that show or hide a view by a fade, by a zoom from half size together
 * with a fade, or by a slide of the view's own height, which is read when the animator is built.
 */
public final class AnimHelper {

    public static Animator createAlphaInAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f);
    }

    public static Animator createAlphaOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f);
    }

    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getHeight(), 0f);
    }

    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, target.getHeight());
    }

    public static Animator createTopInAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, -target.getHeight(), 0f);
    }

    public static Animator createTopOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, -target.getHeight());
    }

    public static Animator createZoomInAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, View.SCALE_X, 0.5f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.5f, 1f),
                ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f));
        return set;
    }

    public static Animator createZoomOutAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 0.5f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 0.5f),
                ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f));
        return set;
    }
}
