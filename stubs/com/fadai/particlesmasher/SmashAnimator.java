// Stand-in for com.fadai.particlesmasher.SmashAnimator (ParticleSmasher, not served): it takes the
// settings of the smash and, when started, hides the view without particles.
package com.fadai.particlesmasher;

import android.view.View;

public class SmashAnimator {
    private final View view;

    SmashAnimator(View view) {
        this.view = view;
    }

    /**
     * Ignored here; the library picks its particle style from it.
     */
    public void setStyle(int style) {
    }

    public void setHorizontalMultiple(float multiple) {
    }

    public void setVerticalMultiple(float multiple) {
    }

    public void start() {
        view.setVisibility(View.INVISIBLE);
    }
}
