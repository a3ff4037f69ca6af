// Stand-in for MPAndroidChart's IBarDataSet (com.github.PhilJay:MPAndroidChart is not served here):
// only what the app's chart code reads.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    String getLabel();

    int getColor();

    int getValueTextColor();
}
