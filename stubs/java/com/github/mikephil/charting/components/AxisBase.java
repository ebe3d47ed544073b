package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library (the 2.x API), which no registry serves: it keeps what it is given.
 */
public abstract class AxisBase extends ComponentBase {
    protected boolean drawGridLines = true;
    protected int gridColor;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }
}
