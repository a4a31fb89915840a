// Stand-in for com.fadai.particlesmasher.ParticleSmasher (ParticleSmasher, not served): with()
// gives the animator that hides a view when started, reShowView() shows the view again.
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

public class ParticleSmasher extends View {

    public ParticleSmasher(Activity activity) {
        super(activity);
    }

    public SmashAnimator with(View view) {
        return new SmashAnimator(view);
    }

    public void reShowView(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
