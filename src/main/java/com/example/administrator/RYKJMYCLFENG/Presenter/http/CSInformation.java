/*
 * Fetches one page of customer-service data through CustomerServiceInformationImp. It returns null
 * when the first cell holds the failure text.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.http;

import com.example.administrator.RYKJMYCLFENG.Model.user.CustomerServiceInformationImp;

public class CSInformation {
    private String PageNumber;
    public CSInformation(String PageNumber)
    {this.PageNumber=PageNumber;}

    /**
     * Reads responseJson[0][0] unchecked, so the model must return at least one row with one cell.
     */
    public String[][] hdr() {
        CustomerServiceInformationImp CustomerServiceInfor = new CustomerServiceInformationImp();
        String[][] responseJson = CustomerServiceInfor.information(PageNumber);
        if (responseJson[0][0].equals("查询失败")) {
            responseJson = null;
        }
        return responseJson;
    }
}
