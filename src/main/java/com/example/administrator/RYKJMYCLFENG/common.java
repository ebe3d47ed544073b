/*
 * Holds app-wide static settings: server base addresses that system properties can override, two
 * category selectors starting at "0", and the current user's credentials.
 */
package com.example.administrator.RYKJMYCLFENG;

public class common {
    /**
     * The default ends with a slash, so request classes append endpoint file names directly.
     */
    public static String uri = System.getProperty("common.uri", "http://203.0.113.10/jrdz/");
    public static String ImageUri = System.getProperty("common.ImageUri", "http://203.0.113.10");
    public static String LiveNewsClassification = "0";// 获取实时分类
    public static String ExpertColumnCategory = "0";// 获取专家分栏分类
    public static volatile String UserName, Password, user_id;

}
