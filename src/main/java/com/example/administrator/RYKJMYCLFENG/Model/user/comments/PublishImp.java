package com.example.administrator.RYKJMYCLFENG.Model.user.comments;

import com.example.administrator.RYKJMYCLFENG.Model.user.FormPost;

//点赞实现类
public class PublishImp implements Publish {
    /**
     * Likes the comment with id msg: its new like count, or null when the backend refused.
     */
    @Override
    public String MyPublish(String msg) {
        FormPost like = new FormPost("like_comment.php", "comment_id", msg);
        return like.ok() ? like.get("like_num") : null;
    }
}
