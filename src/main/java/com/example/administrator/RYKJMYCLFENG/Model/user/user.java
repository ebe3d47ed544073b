/*
 * Declares login and registration, each taking form fields and returning a string array.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user;

public interface user {

    String[] setLogin(String username, String password);

    /**
     * 注册
     */
    String[] setRegister(String username, String password, String telephone, String name, String verification);
}
