/*
 * Keeps candle entries and styling settings; the setters only store their values.
 */
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/**
 * Stand-in for the chart library (the 2.x API), which no registry serves: it keeps what it is given.
 */
public class CandleDataSet {
    private List<CandleEntry> entries;
    private String label;
    private boolean highlightEnabled = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int shadowColor;
    private boolean shadowColorSameAsCandle;
    private float shadowWidth;
    private int decreasingColor;
    private Paint.Style decreasingPaintStyle = Paint.Style.FILL;
    private int increasingColor;
    private Paint.Style increasingPaintStyle = Paint.Style.STROKE;
    private float highlightLineWidth;
    private boolean drawValues = true;
    private int valueTextColor;

    /**
     * Unlike the library, which also computes the entries' value range here, this stub only stores
     * the list and label.
     */
    public CandleDataSet(List<CandleEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<CandleEntry> getEntries() {
        return entries;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    public void setShadowColorSameAsCandle(boolean same) {
        shadowColorSameAsCandle = same;
    }

    public void setShadowWidth(float width) {
        shadowWidth = width;
    }

    public void setDecreasingColor(int color) {
        decreasingColor = color;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        decreasingPaintStyle = style;
    }

    public void setIncreasingColor(int color) {
        increasingColor = color;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        increasingPaintStyle = style;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
