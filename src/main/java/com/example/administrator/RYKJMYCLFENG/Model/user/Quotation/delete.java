package com.example.administrator.RYKJMYCLFENG.Model.user.Quotation;

import com.example.administrator.RYKJMYCLFENG.Model.user.FormPost;

//删除订阅
public class delete {
    /**
     * Removes subscription user_sub_id of the user name/password; returns the backend's message.
     */
    public String Data(String user_sub_id, String name, String password) {
        return new FormPost("delete_sub.php", "user_sub_id", user_sub_id, "username", name,
                "password", password).message();
    }
}
