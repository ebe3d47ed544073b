/*
 * Fetches one page of comments for an id through CommentHttpImp. It returns null when cell [0][0]
 * holds the failure text.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.http;

import com.example.administrator.RYKJMYCLFENG.Model.user.comments.CommentHttpImp;

public class commentgo {
    private String id;
    private String page;

    public commentgo(String id, String page)
    {
        this.id=id;
        this.page=page;
    }

    /**
     * The model must return at least one row with one column for the failure check.
     */
    public String[][] hdr() {
        CommentHttpImp commentHttpImp = new CommentHttpImp();
        String[][] responseJson = commentHttpImp.commentx(id, page);
        if (responseJson[0][0].equals("查询失败")) {
            responseJson = null;
        }
        return responseJson;
    }
}
