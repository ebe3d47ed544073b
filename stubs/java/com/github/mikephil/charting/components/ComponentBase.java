package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library (the 2.x API), which no registry serves: it keeps what it is given.
 */
public abstract class ComponentBase {
    protected boolean enabled = true;
    protected int textColor;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
