/*
 * Computes the same rectangles as BarBuffer, for both the value extent and the bar width, but
 * stores each one rotated so the value axis runs horizontally. The value range goes into the left
 * and right slots, and x plus or minus half the bar width goes into top and bottom. It replaces
 * buildBuffer entirely and reuses the inherited addBar, index, phases, bar width and inversion
 * flag.
 */
package app.chart.buffer;

import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Variant of {@link BarBuffer} that stores bars with the value axis running horizontally.
 */
public class HorizontalBarBuffer extends BarBuffer {

    public HorizontalBarBuffer(int size, int dataSetCount, boolean stacked) {
        super(size, dataSetCount, stacked);
    }

    @Override
    public void buildBuffer(IBarDataSet dataSet) {
        final float size = dataSet.getEntryCount() * phaseX;
        final float barWidthHalf = barWidth / 2.0f;

        for (int i = 0; i < size; i ++) {
            final BarEntry entry = dataSet.getEntryForIndex(i);
            if (null == entry) {
                continue;
            }
            final float x = entry.getX();
            final float y = entry.getY();
            final float[] vals = entry.getYVals();

            if (!stacked || vals == null) {
                final float left = x - barWidthHalf;
                final float right = x + barWidthHalf;
                float bottom, top;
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
                // addBar takes (left, top, right, bottom): x 3, bar width 0.8, y 5 and phaseY 1
                // store 0, 3.4, 5, 2.6, so left..right spans the value and the bar runs from
                // bottom 2.6 to top 3.4.
                addBar(bottom, right, top, left);
            } else {
                float posY = 0f;
                // Starting at minus the negative sum lays negative segments from the lowest point
                // upward, so the first negative value listed sits lowest.
                float negY = -entry.getNegativeSum();
                float yStart = 0f;

                for (int d = 0; d < vals.length; d ++) {
                    final float value = vals[d];
                    float y1;

                    // Unlike BarBuffer, zero always joins the positive stack as an empty segment
                    // at posY. Example: vals {2, -1, 3} with entry.getNegativeSum() = 1 give [0, 2],
                    // [-1, 0] and [2, 5].
                    if (value >= 0f) {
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
                    if (inverted) {
                        yBottom = y1 >= yStart ? y1 : yStart;
                        yTop = y1 <= yStart ? y1 : yStart;
                    } else {
                        yTop = y1 >= yStart ? y1 : yStart;
                        yBottom = y1 <= yStart ? y1 : yStart;
                    }

                    yTop *= phaseY;
                    yBottom *= phaseY;

                    // Each stack segment gets the same rotation: yBottom..yTop fill the left and
                    // right slots, and xRight and xLeft fill top and bottom.
                    addBar(yBottom, xRight, yTop, xLeft);
                }
            }
        }
        // Rewinding the index makes the next build write from slot 0 again, while the array keeps
        // this build's floats.
        reset();
    }
}
