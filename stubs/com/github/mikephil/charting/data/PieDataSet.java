// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.data.PieDataSet: the slices of a pie
// chart, with the gap between slices and the space kept around the pie for a selected slice.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    private float sliceSpace;
    private float selectionShift;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /**
     * Unclamped here; MPAndroidChart caps it at 20 dp.
     */
    public void setSliceSpace(float space) {
        this.sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** Space in pixels kept around the pie for a selected slice (this stand-in selects none). */
    public void setSelectionShift(float shift) {
        this.selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
