/*
 * Declares a lookup of economic-calendar events for one year, month and day.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user;

public interface EconomicCalendarData {
    /**
     * 获取经济日历数据信息
     */
    String[][] Data(String years,String months,String days);

}
