// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.data.PieEntry: one slice value with
// its label (the attached object is not kept).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label, Object data) {
        super(0f, value, null);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
