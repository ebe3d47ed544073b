package com.example.administrator.RYKJMYCLFENG.Presenter.MyQuotationOL;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.administrator.RYKJMYCLFENG.Model.user.Quotation.SubscriptionMessageCategories;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.ui.MyK.MyCategory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists subscription categories. Tapping one opens MyCategory with that category passed as "lb".
 */
public class MySubscriptionMessageCategoriesList {
    private Handler handler;//创建主线程
    private ListView listview;//创建ListView
    private Activity activity;//创建activity
    private SimpleAdapter mAdapter;//创建适配器
    private HashMap<String, Object> map;//Map
    private String[] groups;//返回的数据
    private ArrayList<HashMap<String, Object>> mMoreData;//创建集合

    //构造方法用于继承主线程，获取ListView
    public MySubscriptionMessageCategoriesList(Handler handler, ListView listview, Activity activity) {
        this.handler = handler;
        this.listview = listview;
        this.activity = activity;

    }

    //获取数据
    public void getData() {
        //获取返回的数据
        groups = new SubscriptionMessageCategories().Data();
        //创建集合
        mMoreData = new ArrayList<>();

        if (groups != null) {
            //清空集合
            mMoreData.clear();
            for (int i = 0; i < groups.length; i++) {
                //创建map
                map = new HashMap<>();
                // The indent and the ">" are only for display. The raw group name is what the click
                // passes on.
                map.put("dy","      "+groups[i]+">");
                map.put("lb", groups[i]);
                mMoreData.add(map);
            }
            LoadListView(mMoreData);
        } else {
            //清空集合
            mMoreData.clear();
            // A null result posts an empty list rather than leaving the old rows.
            LoadListView(mMoreData);
        }
    }

    //主线程刷新适配器
    public void LoadListView(final ArrayList<HashMap<String, Object>> mDataList) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                //适配器的控件Int数据
                final int[] mTo = new int[]{R.id.dy};
                //适配器的控件String数据
                final String[] mFrom = new String[]{"dy"};
                //创建适配器
                mAdapter = new SimpleAdapter(activity, mDataList, R.layout.subscription_message_categories_list, mFrom,mTo );
                listview.setAdapter(mAdapter);
            }

        });
        //设置监听器
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                Intent intent=new Intent(activity, MyCategory.class);
                // The category comes from the list that shows it, so a later getData does not change
                // what a position maps to.
                intent.putExtra("lb", (String) ((HashMap<?, ?>) arg0.getItemAtPosition(arg2)).get("lb"));
                activity.startActivity(intent);
            }
        });
    }
}
