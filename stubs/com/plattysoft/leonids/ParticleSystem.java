// Stand-in for com.plattysoft.leonids.ParticleSystem (Leonids, not served): it takes the settings
// of a particle burst and draws no particles.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;
import android.view.animation.Interpolator;

public class ParticleSystem {

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
    }

    public void setSpeedRange(float speedMin, float speedMax) {
    }

    public void setScaleRange(float minScale, float maxScale) {
    }

    public void setAcceleration(float acceleration, int angle) {
    }

    public void setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
    }

    public void setFadeOut(long millisecondsBeforeEnd, Interpolator interpolator) {
    }

    /**
     * This stub draws nothing, unlike Leonids, which bursts numParticles from the emitter at once.
     */
    public void oneShot(View emitter, int numParticles) {
    }
}
