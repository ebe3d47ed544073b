package com.example.administrator.RYKJMYCLFENG.Model.user;

public interface user {

    String[] setLogin(String username, String password);

    /**
     * 注册
     */
    String[] setRegister(String user_id, String code, String code1, String phone_id, String verification);
}
