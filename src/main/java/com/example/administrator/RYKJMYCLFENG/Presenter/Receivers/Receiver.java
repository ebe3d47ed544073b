/*
 * Handles JPush broadcasts. A custom message is accepted and ignored, and opening a notification
 * launches the longs activity.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.RYKJMYCLFENG.ui.longs;

public class Receiver  extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action falls through both branches and does nothing.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()))
        {
        }
        else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()))
        {
            Intent i = new Intent(context, longs.class);
            // The receiver's context is not an activity, and starting an activity from such a
            // context needs FLAG_ACTIVITY_NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
