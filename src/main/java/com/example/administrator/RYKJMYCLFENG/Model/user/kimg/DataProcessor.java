/*
 * Fetches fifteen-minute chart rows for one stock code through QuoteData and splits them into
 * parallel lists of date, open, high, low and close, dropping volume. While filling the lists it
 * tracks the integer floor of the highest high and lowest low. load() must run before any getter,
 * since the lists are null until then.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user.kimg;

import java.util.ArrayList;
import java.util.List;

public class DataProcessor {

    private String code;
    private String[][] rows;
    private List<String> list0;
    private List<Float> list1;
    private List<Float> list2;
    private List<Float> list3;
    private List<Float> list4;
    /**
     * Starts high so the first low always replaces it.
     */
    private int min = 999999999;
    private int max = 0;

    public DataProcessor(String code) {
        this.code = code;
    }

    public List<String> getList0() {
        return list0;
    }

    public List<Float> getList1() {
        return list1;
    }

    public List<Float> getList2() {
        return list2;
    }

    public List<Float> getList3() {
        return list3;
    }

    public List<Float> getList4() {
        return list4;
    }

    public int getMin() {
        // Widens the range by one; lows 11.4 and 12.8 give min 11 and getMin 10.
        return min - 1;
    }

    public int getMax() {
        // Highs 12.7 and 13.2 give max 13 and getMax 14.
        return max + 1;
    }

    public void load() {
        list0 = new ArrayList<>();
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        list4 = new ArrayList<>();
        QuoteData quoteData = new QuoteData();
        rows = quoteData.httpsj(code);
        // A failed query is one "查询失败" row with no prices, and leaves the lists empty.
        for (int i = 0; i < rows.length && rows[i].length > 1; i++) {
            list0.add(rows[i][0]);
            list1.add(Float.parseFloat(rows[i][1]));
            list2.add(Float.parseFloat(rows[i][2]));
            list3.add(Float.parseFloat(rows[i][3]));
            list4.add(Float.parseFloat(rows[i][4]));
            // The high is truncated to an int before comparing, so 13.9 counts as 13.
            if ((int) Float.parseFloat(rows[i][2]) >= max) {
                max = (int) Float.parseFloat(rows[i][2]);
            }
            if ((int) Float.parseFloat(rows[i][3]) <= min) {
                min = (int) Float.parseFloat(rows[i][3]);
            }
        }
    }

}
