package com.github.mikephil.charting.data;

/**
 * Stand-in for the chart library (the 2.x API), which no registry serves: it keeps what it is given.
 */
public class CandleData {
    private String[] xVals;
    private CandleDataSet dataSet;

    public CandleData(String[] xVals, CandleDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public String[] getXVals() {
        return xVals;
    }

    public CandleDataSet getDataSet() {
        return dataSet;
    }
}
