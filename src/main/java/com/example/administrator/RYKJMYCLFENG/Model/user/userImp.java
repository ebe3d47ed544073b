/*
 * Each method sends one form through FormPost and maps ok() to "0" or "1". setLogin also copies
 * the returned id into common.user_id.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user;

import com.example.administrator.RYKJMYCLFENG.common;

/**
 * Login and registration; each returns {code, message}, code "0" on success.
 */
public class userImp implements user {

    @Override
    public String[] setLogin(String username, String password) {
        FormPost login = new FormPost("login.php", "username", username, "password", password);
        if (login.ok()) {
            // Only a successful login writes user_id, so a refused login leaves whatever value was
            // there before.
            common.user_id = login.get("user_id");
        }
        // Code "1" covers both a refusal and a request that never got a reply.
        return new String[]{login.ok() ? "0" : "1", login.message()};
    }

    @Override
    public String[] setRegister(String username, String password, String telephone, String name, String verification) {
        FormPost register = new FormPost("register.php", "username", username, "password", password,
                "telephone", telephone, "name", name, "verification", verification);
        return new String[]{register.ok() ? "0" : "1", register.message()};
    }
}
