// Stand-in for MPAndroidChart's BarEntry (com.github.PhilJay:MPAndroidChart is not served here):
// one bar at x with value y, or a stack of values whose sum is y.
package com.github.mikephil.charting.data;

public class BarEntry {

    private final float x;
    private final float y;
    private final float[] yVals;
    private float negativeSum;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
        this.yVals = null;
    }

    public BarEntry(float x, float[] vals) {
        this.x = x;
        this.yVals = vals;
        float sum = 0f;
        for (float v : vals) {
            sum += v;
            if (v < 0) negativeSum -= v;
        }
        this.y = sum;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** The stacked values, or null for a single bar. */
    public float[] getYVals() {
        return yVals;
    }

    /** The sum of the stack's negative values, as a positive number. */
    public float getNegativeSum() {
        return negativeSum;
    }
}
