// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.formatter.ValueFormatter: turns a
// value or axis position into the text a chart draws.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    /**
     * Drops trailing zeros; MPAndroidChart returns String.valueOf(value).
     */
    public String getFormattedValue(float value) {
        return new DecimalFormat("0.#").format(value);
    }
}
