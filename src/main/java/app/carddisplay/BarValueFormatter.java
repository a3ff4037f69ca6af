package app.carddisplay;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Labels each population bar with its value as a whole number, e.g. 12.0 reads "12".
 */
public class BarValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(Math.round(value));
    }
}
