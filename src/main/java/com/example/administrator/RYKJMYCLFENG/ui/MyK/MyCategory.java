/*
 * Opens a list screen for one category group. It reads the lb string extra and passes it to
 * MyCategoryList along with the ListView, the progress layout and a main-thread Handler, then
 * calls initView before initData.
 */
package com.example.administrator.RYKJMYCLFENG.ui.MyK;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.administrator.RYKJMYCLFENG.Presenter.MyQuotationOL.MyCategoryList;
import com.example.administrator.RYKJMYCLFENG.Presenter.immersive.StatusBar;
import com.example.administrator.RYKJMYCLFENG.R;

public class MyCategory extends AppCompatActivity {

    private ListView listview;
    private LinearLayout ll_progress;
    private String group;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription_message_categories);
      /***
       * 创建一个沉浸式状态栏
       */
        StatusBar statusBar = new StatusBar(this);
        statusBar.initState();
        /***
         * 初始化相关控件
         */
        listview=(ListView)findViewById(R.id.listview);
        ll_progress=(LinearLayout)findViewById(R.id.ll_progress);
        // Created during onCreate, so it is bound to the main looper.
        Handler mhandler = new Handler();
        /***
         * 接收intent的数据
         */
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, getExtras() returns null and this throws; a missing lb key yields a null
        // group that is passed on as is.
        group = bundle.getString("lb");
        MyCategoryList myCategoryList=new MyCategoryList(listview,this,ll_progress,group,mhandler);
        myCategoryList.initView();
        myCategoryList.initData();
    }
}
