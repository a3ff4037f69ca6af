// Stand-in for MPAndroidChart's BarChart (com.github.PhilJay:MPAndroidChart is not served here): a
// View that draws each data set's bars, laid out by the app's own app.chart.buffer.BarBuffer, with
// their values, the x labels, the y range, the legend and the description.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.chart.buffer.BarBuffer;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws directly onto a plain View, unlike MPAndroidChart's BarChart, which is a ViewGroup. There
 * is no touch handling, so a tap highlights no bar, while the library highlights the tapped bar by
 * default.
 */
public class BarChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private BarData data;
    /** Markers show on highlighted values; this chart highlights none, so the flag is only kept. */
    private boolean drawMarkers = true;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setDrawMarkers(boolean enabled) {
        this.drawMarkers = enabled;
    }

    /** Grows the bars in: how many are drawn over durationX ms, their height over durationY ms. */
    public void animateXY(int durationX, int durationY) {
        animatePhase(durationX, true);
        animatePhase(durationY, false);
    }

    private void animatePhase(int duration, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.addUpdateListener(a -> {
            if (x) phaseX = (float) a.getAnimatedValue();
            else phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        if (data == null || data.getEntryCount() == 0) {
            text(canvas, "No chart data available", getWidth() / 2f, getHeight() / 2f, 0xFFF7BD51, 12 * dp, Paint.Align.CENTER);
            return;
        }
        int count = 0;
        float max = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            count = Math.max(count, set.getEntryCount());
            for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, set.getEntryForIndex(i).getY());
        }
        if (max <= 0f) max = 1f;
        String maxLabel = String.valueOf(Math.round(max));
        paint.setTextSize(axisLeft.getTextSize() * dp);
        float yLabelWidth = paint.measureText(maxLabel) + 4 * dp;
        float xLabelHeight = xAxis.getTextSize() * dp + 4 * dp;
        boolean labelsAtBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float left = 4 * dp + yLabelWidth;
        float right = getWidth() - 4 * dp - yLabelWidth;
        float top = 4 * dp + data.getValueTextSize() * dp + (labelsAtBottom ? 0 : xLabelHeight);
        float bottom = getHeight() - 4 * dp - (legend.getTextSize() + 6) * dp - (labelsAtBottom ? xLabelHeight : 0);
        float unit = (right - left) / count;
        float scale = (bottom - top) / max;

        for (IBarDataSet set : data.getDataSets()) {
            BarBuffer buffer = new BarBuffer(set.getEntryCount() * 4, 1, false);
            buffer.setBarWidth(0.85f);
            buffer.setPhases(phaseX, phaseY);
            buffer.buildBuffer(set);
            int built = (int) Math.ceil(set.getEntryCount() * phaseX);
            float[] b = buffer.buffer;
            for (int i = 0, j = 0; i < built; i++, j += 4) {
                paint.setColor(set.getColor());
                float barTop = bottom - b[j + 1] * scale;
                canvas.drawRect(left + (b[j] + 0.5f) * unit, barTop, left + (b[j + 2] + 0.5f) * unit, bottom - b[j + 3] * scale, paint);
                if (data.isDrawValuesEnabled()) {
                    String value = data.getValueFormatter().getFormattedValue(set.getEntryForIndex(i).getY());
                    text(canvas, value, left + (i + 0.5f) * unit, barTop - 2 * dp, set.getValueTextColor(), data.getValueTextSize() * dp, Paint.Align.CENTER);
                }
            }
        }

        int step = (int) Math.ceil(count / (float) xAxis.getLabelCount());
        float labelY = labelsAtBottom ? bottom + xAxis.getTextSize() * dp + 2 * dp : 4 * dp + xAxis.getTextSize() * dp;
        for (int i = 0; i < count; i += step) {
            text(canvas, xAxis.getValueFormatter().getFormattedValue(i), left + (i + 0.5f) * unit, labelY, xAxis.getTextColor(), xAxis.getTextSize() * dp, Paint.Align.CENTER);
        }
        // Each y axis is labelled only at zero and at the rounded maximum, and no grid or axis
        // lines are drawn, whereas MPAndroidChart spreads several labels along each axis and draws
        // grid lines by default.
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            float x = axis == axisLeft ? left - 2 * dp : right + 2 * dp;
            Paint.Align align = axis == axisLeft ? Paint.Align.RIGHT : Paint.Align.LEFT;
            text(canvas, "0", x, bottom, axis.getTextColor(), axis.getTextSize() * dp, align);
            text(canvas, maxLabel, x, top + axis.getTextSize() * dp, axis.getTextColor(), axis.getTextSize() * dp, align);
        }

        float legendSize = legend.getTextSize() * dp;
        float legendX = 4 * dp;
        for (IBarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(legendX, getHeight() - 4 * dp - legendSize, legendX + legendSize, getHeight() - 4 * dp, paint);
            text(canvas, set.getLabel(), legendX + legendSize + 4 * dp, getHeight() - 4 * dp, legend.getTextColor(), legendSize, Paint.Align.LEFT);
            legendX += legendSize + 12 * dp + paint.measureText(set.getLabel());
        }
        if (description.getText() != null && !description.getText().isEmpty()) {
            text(canvas, description.getText(), getWidth() - 4 * dp, getHeight() - 4 * dp, description.getTextColor(), description.getTextSize() * dp, Paint.Align.RIGHT);
        }
    }

    private void text(Canvas canvas, String value, float x, float y, int color, float size, Paint.Align align) {
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTextAlign(align);
        canvas.drawText(value, x, y, paint);
    }
}
