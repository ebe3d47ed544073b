package com.example.administrator.RYKJMYCLFENG.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;

/**
 * Started by MainActivity; starts the push SDK, whose opened notifications reach Receiver.
 */
public class MyService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
