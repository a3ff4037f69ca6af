// Stand-in for MPAndroidChart's ComponentBase (com.github.PhilJay:MPAndroidChart is not served
// here): the text colour and size (in dp, kept within 6-24) of a chart part.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private int textColor = 0xFF000000;
    private float textSize = 10f;

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float size) {
        this.textSize = Math.max(6f, Math.min(24f, size));
    }

    public float getTextSize() {
        return textSize;
    }
}
