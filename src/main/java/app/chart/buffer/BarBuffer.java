/*
 * Lays out the bars of one data set as rectangles in a flat float array, four floats per rectangle
 * in left, top, right, bottom order. buildBuffer reads the entries, with phaseX limiting how many
 * are read and phaseY scaling heights, and writes each rectangle through addBar, which advances
 * the index shared with BarBufferBase. The index is rewound at the end of each build. Phases, bar
 * width and inversion are read during buildBuffer, so set them before calling it.
 */
package app.chart.buffer;

import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer extends BarBufferBase<IBarDataSet> {

    /**
     * When true, an entry with a y-values array yields one rectangle per stack value rather than
     * one per entry.
     */
    protected boolean stacked = false;

    /** indicates whether this buffer is inverted (used for inverted bar charts) */
    protected boolean inverted = false;

    /** width of the bar on the x-axis, in values (not pixels) */
    protected float barWidth = 1f;

    public BarBuffer(int size, int dataSetCount, boolean stacked) {
        super(size);
        this.stacked = stacked;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setDataSetCount(int dataSetCount) {

    }

    /**
     * Adds a bar to the buffer.
     */
    protected void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    public void buildBuffer(IBarDataSet dataSet) {
        // A fractional count limits how many entries are read: with 5 entries and phaseX 0.5, size
        // is 2.5 and indexes 0, 1 and 2 are built.
        final float size = dataSet.getEntryCount() * phaseX;
        final float barWidthHalf = barWidth / 2f;

        for (int i = 0; i < size; i ++) {
            final BarEntry entry = dataSet.getEntryForIndex(i);
            if (entry == null) {
                continue;
            }
            final float x = entry.getX();
            final float y = entry.getY();

            // extract the stacked info
            final float[] vals = entry.getYVals();

            if(!stacked || vals == null) {
                final float left = x - barWidthHalf;
                final float right = x + barWidthHalf;
                float bottom, top;
                // Inversion swaps the sides: top gets min(y, 0) and bottom gets max(y, 0), so a
                // positive bar's top stays at the baseline.
                if (inverted) {
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ? y : 0;
                }
                // scale the non-zero side by phaseY
                if (top > 0) {
                    top *= phaseY;
                } else {
                    bottom *= phaseY;
                }
                // Example: y = -4, not inverted, phaseY 0.5 gives top 0 and bottom -2; y = 0
                // leaves both sides at 0.
                addBar(left, top, right, bottom);
            } else {
                float posY = 0f;
                // Positive values stack upward from 0. Negative values start at
                // -entry.getNegativeSum() and climb by |value|.
                float negY = -entry.getNegativeSum();
                float yStart = 0f;

                // fill the stack
                for (int k = 0; k < vals.length; k ++) {
                    final float value = vals[k];
                    float y1;
                    // This branch fires only while posY or negY is still 0. With no negative
                    // values negY stays 0, so every zero becomes an empty segment at 0.
                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        // a zero value is kept at the baseline
                        y1 = value;
                        yStart = y1;
                    } else if (value >= 0.0f) {
                        y1 = posY;
                        yStart = posY + value;
                        posY = yStart;
                    } else {
                        y1 = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }
                    float xLeft = x - barWidthHalf;
                    float xRight = x + barWidthHalf;
                    float yTop, yBottom;
                    // Example: vals {-2, 3, -1} with negative sum 3 give segments -3..-1, 0..3 and
                    // -1..0, so the first negative value sits lowest.
                    if (inverted) {
                        yBottom = y1 >= yStart ? y1 : yStart;
                        yTop = y1 <= yStart ? y1 : yStart;
                    } else {
                        yTop = y1 >= yStart ? y1 : yStart;
                        yBottom = y1 <= yStart ? y1 : yStart;
                    }

                    yTop *= phaseY;
                    yBottom *= phaseY;

                    addBar(xLeft, yTop, xRight, yBottom);
                }
            }

        }
        reset();
    }
}
