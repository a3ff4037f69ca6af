// Stand-in for MPAndroidChart's ValueFormatter (com.github.PhilJay:MPAndroidChart is not served
// here): turns a value or axis position into its label; by default one decimal.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%.1f", value);
    }
}
