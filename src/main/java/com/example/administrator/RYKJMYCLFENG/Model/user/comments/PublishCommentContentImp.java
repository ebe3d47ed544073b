package com.example.administrator.RYKJMYCLFENG.Model.user.comments;

import com.example.administrator.RYKJMYCLFENG.Model.user.FormPost;

//发表新闻评论实现类
public class PublishCommentContentImp implements PublishCommentContent {
    /**
     * The backend's message on success, null when it refused the comment.
     */
    @Override
    public String data(String newsId, String userId, String content) {
        FormPost publish = new FormPost("publish_comment.php", "news_id", newsId, "user_id", userId,
                "content", content);
        return publish.ok() ? publish.message() : null;
    }
}
