// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.data.PieEntry: one slice value with
// its label and an attached object.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;
    private final Object data;

    public PieEntry(float value, String label, Object data) {
        super(0f, value, null);
        this.label = label;
        this.data = data;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }

    public Object getData() {
        return data;
    }
}
