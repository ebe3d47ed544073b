/*
 * Fetches economic-calendar rows for a given year, month and day. hdr() returns them, or null when
 * the first cell holds the failure text.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.http;

import com.example.administrator.RYKJMYCLFENG.Model.user.EconomicCalendarDataImp;

public class Cjrili {

    private String year;
    private String month;
    private String day;

    public Cjrili(String year, String month, String day)
    {
        this.year=year;
        this.month=month;
        this.day=day;
    }

    /**
     * Runs on the calling thread. The reply needs at least one row and one column for the failure
     * check to read.
     */
    public String[][] hdr() {
        EconomicCalendarDataImp EconomicCalendarData = new EconomicCalendarDataImp();
        String[][] responseJson = EconomicCalendarData.Data(year, month,day);
        if (responseJson[0][0].equals("查询失败")) {
            responseJson = null;
        }
        return responseJson;
    }
}
