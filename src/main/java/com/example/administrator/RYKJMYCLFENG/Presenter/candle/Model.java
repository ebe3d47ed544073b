/*
 * Builds one CandleEntry per index of list1, with x equal to the index; list1 gives open, list2
 * high, list3 low and list4 close.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.candle;

import com.github.mikephil.charting.data.CandleEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * K线图数据的解析对象,实现机制为:传递开盘、最高、最低、收盘四个值的列表,返回K线图的所有数据列表
 */

public class Model {
    public List<CandleEntry> getCandleEntries(List<Float> list1,List<Float> list2,List<Float> list3,List<Float> list4){
        List<CandleEntry> yVals1 = new ArrayList<>();
        // list2 to list4 must be at least as long as list1, or get(i) throws.
        for (int i = 0; i <list1.size() ; i++) {
            CandleEntry candleEntry = new CandleEntry(i,0f,0f,0f,0f);
            candleEntry.setHigh(list2.get(i));
            candleEntry.setLow(list3.get(i));
            candleEntry.setClose(list4.get(i));
            candleEntry.setOpen(list1.get(i));
            yVals1.add(candleEntry);
        }
        return yVals1;
    }
}
