/*
 * Logs a user in off the UI thread. hdr starts a worker thread that calls userImp.setLogin, then
 * posts the reply through the handler. On status "0" it shows the message, records the name in
 * common, starts the given intent, sets it as the result and finishes the activity. Any other
 * status only shows the message.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.http;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.example.administrator.RYKJMYCLFENG.Model.user.userImp;
import com.example.administrator.RYKJMYCLFENG.common;

public class Loginss {
    private String username;
    private String Password;
    private Handler handler;
    private Intent intent;

    public Loginss(String username, String Password,Handler handler,Intent intent)
    {
        this.username=username;
        this.Password=Password;
        // The password goes into common at construction, so it stays set even if the login later
        // fails.
        common.Password=Password;
        this.handler=handler;
        this.intent=intent;
    }

    public void hdr(final Activity activity, final String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                userImp userImp = new userImp();
                final String[] responseJson = userImp.setLogin(username, Password);
                // The handler must run on the UI thread, because the posted code shows toasts and
                // starts activities.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // responseJson[0] is the status code and responseJson[1] the message shown
                        // in both branches. The array needs at least two entries.
                        if (responseJson[0].equals("0")) {
                            Toast.makeText(activity, responseJson[1], Toast.LENGTH_SHORT).show();
                            intent.putExtra("data",name);
                            common.UserName=name;
                            // The same intent is both started and returned as the result with code
                            // 1, carrying name under "data".
                            activity.startActivity(intent);
                            activity.setResult(1,intent);
                            activity.finish();
                        } else {
                            Toast.makeText(activity, responseJson[1], Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }).start();
    }
}
