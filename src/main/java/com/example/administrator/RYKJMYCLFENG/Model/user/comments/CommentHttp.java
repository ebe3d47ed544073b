package com.example.administrator.RYKJMYCLFENG.Model.user.comments;

//查看评论接口
public interface CommentHttp {

    /**
     * Returns comment rows for news id. page is sent as the "page" parameter.
     */
    String[][] commentx(String id,String page);
}
