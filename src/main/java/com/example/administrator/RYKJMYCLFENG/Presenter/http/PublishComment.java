/*
 * Sends comment content for a news id and user id through PublishCommentContentImp. It returns the
 * model's reply string as is.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.http;

import com.example.administrator.RYKJMYCLFENG.Model.user.comments.PublishCommentContentImp;

public class PublishComment
{
    private String news_id;
    private String user_id;
    private String content;

    public PublishComment(String news_id, String user_id,String content) {
        this.news_id=news_id;
        this.user_id=user_id;
        this.content = content;
    }

    /**
     * Runs on the calling thread with no failure check, so callers must interpret the raw reply.
     */
    public String hdr() {
        PublishCommentContentImp commentHttpImp = new PublishCommentContentImp();
        String responseJson = commentHttpImp.data(news_id,user_id, content);
        return responseJson;
    }
}
