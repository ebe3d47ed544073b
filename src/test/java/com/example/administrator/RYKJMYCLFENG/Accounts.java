package com.example.administrator.RYKJMYCLFENG;

import com.example.administrator.RYKJMYCLFENG.Model.user.userImp;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

/**
 * Accounts on the replacement backend, made and logged in through the app's own Model, as the
 * screens that need a login expect them.
 */
public class Accounts {
    public static final String PASSWORD = "secret1";

    /** A new account; its name is also its phone number. */
    public static String register() {
        String name = "1" + (System.nanoTime() % 10000000000L);
        assertEquals("0", new userImp().setRegister(name, PASSWORD, name, "测试", "A示例")[0]);
        return name;
    }

    public static void login(String name, String password) {
        assertEquals("0", new userImp().setLogin(name, password)[0]);
        common.UserName = name;
        common.Password = password;
    }

    public static void logout() {
        common.UserName = null;
        common.Password = null;
        common.user_id = null;
    }

    /** The last SMS code sent to phone, read from the replacement's inbox. */
    public static String inbox(final String phone) {
        final File file = new File(System.getProperty("sms.inbox"), phone);
        Screens.until("an SMS code for " + phone, file::exists);
        try {
            return new String(Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
