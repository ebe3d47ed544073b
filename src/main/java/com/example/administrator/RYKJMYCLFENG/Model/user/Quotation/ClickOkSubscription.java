package com.example.administrator.RYKJMYCLFENG.Model.user.Quotation;

import com.example.administrator.RYKJMYCLFENG.Model.user.FormPost;

//订阅报价
public class ClickOkSubscription {
    /**
     * Subscribes user_id to quote sub_id; returns the backend's message.
     */
    public String Data(String user_id, String sub_id) {
        return new FormPost("subscribe.php", "user_id", user_id, "sub_id", sub_id).message();
    }
}
