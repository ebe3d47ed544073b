/*
 * Registers a new account off the UI thread. hdr starts a worker thread that calls
 * userImp.setRegister with the stored fields plus a fixed fifth argument, then posts the reply to
 * the handler. On status "0" the message is shown and the activity finishes. Otherwise only the
 * message is shown and the activity stays open.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.http;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.example.administrator.RYKJMYCLFENG.Model.user.userImp;

public class Registerh {

    private String username;
    private String Password;
    private String Telephone;
    private String name;
    private Handler handler;

    public Registerh(String username, String Password, String Telephone, String name,Handler handler) {
        this.username=username;
        this.Password=Password;
        this.Telephone=Telephone;
        this.name=name;
        this.handler=handler;
    }




    public void hdr(final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                userImp userImp = new userImp();
                // The fifth argument is a constant, so it is the same for every registration.
                final String[] responseJson = userImp.setRegister(username, Password, Telephone, name, "A示例");
                // The handler must run on the UI thread, since the posted code shows a toast and
                // finishes the activity.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // responseJson[0] holds the status and responseJson[1] the text shown in
                        // both cases.
                        if (responseJson[0].equals("0")) {
                            Toast.makeText(activity, responseJson[1], Toast.LENGTH_SHORT).show();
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
