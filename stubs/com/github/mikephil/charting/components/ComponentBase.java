// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.components.ComponentBase: a chart part
// that can be switched off and has a text colour and a text size (dp).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float size) {
        // Kept unclamped and in dp; the library clamps to 6 to 24 dp and stores pixels.
        this.textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
