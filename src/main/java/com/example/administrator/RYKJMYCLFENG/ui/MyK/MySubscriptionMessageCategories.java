/*
 * Shows subscription message categories in the same layout as MyCategory. It hands the ListView,
 * this activity and a main-thread Handler to MySubscriptionMessageCategoriesList and calls its
 * getData on a new background thread.
 */
package com.example.administrator.RYKJMYCLFENG.ui.MyK;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.example.administrator.RYKJMYCLFENG.Presenter.MyQuotationOL.MySubscriptionMessageCategoriesList;
import com.example.administrator.RYKJMYCLFENG.Presenter.immersive.StatusBar;
import com.example.administrator.RYKJMYCLFENG.R;

public class MySubscriptionMessageCategories extends AppCompatActivity {
    private ListView listview;
    private MySubscriptionMessageCategoriesList mySubscriptionMessageCategoriesList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription_message_categories);
        /***
         *创建一个沉浸式状态栏
         */
        StatusBar statusBar=new StatusBar(this);
        statusBar.initState();
        /***
         * 初始化相关控件
         */
        listview=(ListView)findViewById(R.id.listview);
        // Made in onCreate so it is tied to the main looper, while getData below runs on another
        // thread.
        Handler mhandler = new Handler();
        mySubscriptionMessageCategoriesList=new MySubscriptionMessageCategoriesList(mhandler,listview,this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getData runs off the main thread; nothing here waits for it, so onCreate returns
                // at once.
                mySubscriptionMessageCategoriesList.getData();
            }
        }).start();
    }
}
