package com.github.mikephil.charting.components;

import java.util.List;

/**
 * Stand-in for the chart library (the 2.x API), which no registry serves: it keeps what it is given.
 */
public class Legend extends ComponentBase {
    public enum LegendPosition { BELOW_CHART_LEFT, BELOW_CHART_RIGHT }

    public enum LegendForm { SQUARE, CIRCLE, LINE }

    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private List<Integer> extraColors;
    private List<String> extraLabels;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setExtra(List<Integer> colors, List<String> labels) {
        extraColors = colors;
        extraLabels = labels;
    }
}
