/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.example.administrator.RYKJMYCLFENG;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.example.administrator.RYKJMYCLFENG.permission.JPUSH_MESSAGE";
    }
}
