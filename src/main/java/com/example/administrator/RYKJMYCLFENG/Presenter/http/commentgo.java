package com.example.administrator.RYKJMYCLFENG.Presenter.http;

import com.example.administrator.RYKJMYCLFENG.Model.user.comments.CommentHttpImp;

public class commentgo {
    private String id;
    private String sortType;

    public commentgo(String id, String sortType)
    {
        this.id=id;
        this.sortType=sortType;
    }

    /**
     * Returns null when the first cell holds the failure marker.
     */
    public String[][] hdr() {
        CommentHttpImp commentHttpImp = new CommentHttpImp();
        String[][] responseJson = commentHttpImp.commentx(id, sortType);
        if (responseJson[0][0].equals("查询失败")) {
            responseJson = null;
        }
        return responseJson;
    }
}
