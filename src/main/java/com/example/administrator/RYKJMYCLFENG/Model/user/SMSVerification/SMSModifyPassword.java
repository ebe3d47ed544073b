package com.example.administrator.RYKJMYCLFENG.Model.user.SMSVerification;

import com.example.administrator.RYKJMYCLFENG.Model.user.FormPost;

//修改密码
public class SMSModifyPassword {
    /**
     * "ok" when the backend changed name's password, else the backend's message.
     */
    public String Data(String name, String password) {
        FormPost modify = new FormPost("modify_password.php", "username", name, "password", password);
        return modify.ok() ? "ok" : modify.message();
    }
}
