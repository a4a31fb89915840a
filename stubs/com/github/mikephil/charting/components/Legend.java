// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.components.Legend: the row of data set
// labels under a chart, each after a small form in the set's colour.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * Two forms only; the library also has NONE, EMPTY, DEFAULT and CIRCLE.
     */
    public enum LegendForm {
        SQUARE,
        LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
