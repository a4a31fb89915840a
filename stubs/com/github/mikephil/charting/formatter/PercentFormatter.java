// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.formatter.PercentFormatter: a value
// with one decimal and a percent sign.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return new DecimalFormat("0.0").format(value) + " %";
    }
}
