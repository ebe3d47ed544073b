/*
 * Declares a call that publishes a message and returns text.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user.comments;

//发表评论接口
public interface Publish {
    String MyPublish(String msg);
}
