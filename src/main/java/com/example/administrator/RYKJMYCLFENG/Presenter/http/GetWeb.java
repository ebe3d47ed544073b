/*
 * Fetches document rows through DocumentInfoImp using the three constructor strings. A failure
 * marker in cell [0][0] is turned into null.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.http;

import com.example.administrator.RYKJMYCLFENG.Model.user.DocumentInfoImp;

public class GetWeb {
    private String PageNumber;
    private String type;
    private String img;
    public GetWeb(String PageNumber, String type,String img)
    {
        this.PageNumber=PageNumber;
        this.type=type;
        this.img=img;
    }
    /**
     * ImageViewPager tests this result for null to detect failure. Any other reply passes through
     * unchanged.
     */
    public String[][] hdr()
    {
        DocumentInfoImp documentInfo = new DocumentInfoImp();
        String[][] responseJson = documentInfo.GetWebPages(PageNumber, type,img);
        if (responseJson[0][0].equals("查询失败"))
        {
            responseJson = null;
        }
        return responseJson;
    }
}
