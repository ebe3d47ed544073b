package com.example.administrator.RYKJMYCLFENG.Model.user.SMSVerification;

import com.example.administrator.RYKJMYCLFENG.Model.user.FormPost;

//短信验证码验证
public class Verification {
    /**
     * {code, message, status}: code "0" and status "1" exactly when code is the one sent to phone.
     */
    public String[] Data(String phone, String code) {
        FormPost check = new FormPost("check_code.php", "phone", phone, "code", code);
        return new String[]{check.ok() ? "0" : "1", check.message(), check.ok() ? "1" : "0"};
    }
}
