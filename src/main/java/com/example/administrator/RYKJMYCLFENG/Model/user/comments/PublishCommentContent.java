/*
 * Declares publishing comment content for a news item by a user.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user.comments;

//发表新闻评论接口
public interface PublishCommentContent {
    String data(String newsId, String userId, String content);
}
