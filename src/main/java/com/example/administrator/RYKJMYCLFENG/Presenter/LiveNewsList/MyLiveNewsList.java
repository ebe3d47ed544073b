/*
 * Loads the live news rows for the category in common.LiveNewsClassification and shows them in the
 * ListView given to the constructor. getData runs the request on the calling thread, turns each
 * row into a map and hands the list to LoadListView. LoadListView posts the adapter creation to
 * the handler, so the ListView is only touched on that handler's thread.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.LiveNewsList;

import android.app.Activity;
import android.os.Handler;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.administrator.RYKJMYCLFENG.Model.user.RLiveNews.MyLiveNews;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;

import java.util.ArrayList;
import java.util.HashMap;

public class MyLiveNewsList {
    private Handler handler;//创建主线程
    private ListView listview;//创建ListView
    private Activity activity;//创建activity
    private SimpleAdapter mAdapter;//创建适配器
    private HashMap<String, Object> map;//Map
    private String[][] rows;//返回的数据
    private ArrayList<HashMap<String, Object>> mMoreData;//创建集合


    //构造方法用于继承主线程，获取ListView
    public MyLiveNewsList(Handler handler, ListView listview, Activity activity) {
        this.handler = handler;
        this.listview = listview;
        this.activity = activity;

    }

    //获取数据
    public void getData() {
        //获取返回的数据
        rows = new MyLiveNews().Data(common.LiveNewsClassification);
        //创建集合
        mMoreData = new ArrayList<>();

        // A null result still reaches LoadListView, so the list is replaced by an empty one
        // instead of keeping the rows it showed before.
        if (rows != null) {
            //清空集合
            mMoreData.clear();
            for (int i = 0; i < rows.length; i++) {
                //创建map
                map = new HashMap<>();
                // Column 1 fills the "data" view and column 0 the "date" view; for example, the
                // row {"x", "y"} shows "y" in R.id.data and "x" in R.id.date.
                map.put("data", rows[i][1]);
                map.put("date", rows[i][0]);
                mMoreData.add(map);
            }
            LoadListView(mMoreData);
        } else {
            //清空集合
            mMoreData.clear();
            LoadListView(mMoreData);
        }
    }

    //主线程刷新适配器
    public void LoadListView(final ArrayList<HashMap<String, Object>> mDataList) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                //创建适配器
                mAdapter = new SimpleAdapter(activity, mDataList, R.layout.my_live_news_list, new String[]{"data", "date"}, new int[]{R.id.data, R.id.date});
                listview.setAdapter(mAdapter);
            }

        });

    }
}
