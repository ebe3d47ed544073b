package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the push SDK, which no registry serves and whose service can't be had here: init
 * starts nothing. The push service would broadcast these two actions to the app's receiver.
 */
public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static void init(Context context) {
    }
}
