/*
 * Loads the video list for one category into a ListView. getData fetches rows with mv on the
 * calling thread, builds one map per row with an image from img, and hands the list to
 * LoadListView. LoadListView posts a new adapter to the handler, where a ViewBinder puts Bitmaps
 * into ImageViews, and hides the progress bar that getData showed at the start. A tap with
 * common.UserName null shows a toast and opens longs; otherwise it starts MyVidaoView with the
 * row's URL and title.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.example.administrator.RYKJMYCLFENG.Presenter.http.mv;
import com.example.administrator.RYKJMYCLFENG.Presenter.httpimg.img;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;
import com.example.administrator.RYKJMYCLFENG.ui.Vidao.MyVidaoView;
import com.example.administrator.RYKJMYCLFENG.ui.longs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Video list for one type. Tapping a row opens the player with that row's URL.
 */
public class MyVidao {

    private Handler handler;
    private ListView listview;
    private Activity activity;
    private SimpleAdapter mAdapter;
    private ArrayList<HashMap<String, Object>> mMoreData;
    private HashMap<String, Object> map;
    private String[][] rows;
    private LinearLayout ll_progress;


    public MyVidao(Handler mHandler, ListView listview, Activity mactivity,LinearLayout progres) {
        handler = mHandler;
        this.listview = listview;
        activity = mactivity;
        ll_progress = progres;
    }

    //接收视频类型的值,请求视频数据
    public void getData(String category) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ll_progress.setVisibility(View.VISIBLE);
            }
        });
        // Columns used: 0 title, 1 image source for img, 2 URL sent to the player, 3 subtitle, 4
        // and 5 joined with five spaces as the date; rows need at least six columns.
        rows = new mv(category).hdr();
        mMoreData = new ArrayList<>();
        // A null reply still goes through LoadListView with an empty list, so the old rows are
        // replaced and the progress bar is hidden.
        if(rows!=null) {
            mMoreData.clear();
            for (int i = 0; i <rows.length ; i++) {
                map = new HashMap<>();
                map.put("image", new img(rows[i][1]).DonImage());
                map.put("title", rows[i][0]);
                map.put("ftitle", rows[i][3]);
                map.put("date", rows[i][4] + "     " + rows[i][5]);
                // The whole row is kept so the click handler can read column 2, which the list
                // does not show.
                map.put("row", rows[i]);
                mMoreData.add(map);
            }
            LoadListView(mMoreData);
        }else{
            mMoreData.clear();
            LoadListView(mMoreData);
        }
    }

    public void LoadListView(final ArrayList<HashMap<String, Object>> mDataList) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A new adapter is built on each load rather than updated, so every call replaces
                // the whole list.
                mAdapter = new SimpleAdapter(activity, mDataList, R.layout.video_list,
                        new String[]{"image", "title", "ftitle", "date"},
                        new int[]{R.id.image, R.id.title, R.id.ftitle, R.id.date});
                mAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                    @Override
                    public boolean setViewValue(View view, Object data, String textRepresentation) {
                        // Returning false for anything but an ImageView with a Bitmap leaves the
                        // binding to SimpleAdapter's default, which fills the text views.
                        boolean isBind = false;
                        if (view instanceof ImageView && data instanceof Bitmap) {
                            ImageView iv = (ImageView) view;
                            iv.setImageBitmap((Bitmap) data);
                            isBind = true;
                        }
                        return isBind;
                    }
                });
                listview.setAdapter(mAdapter);
                ll_progress.setVisibility(View.GONE);
            }
        });

        // A tap reads its row from the list that shows it, so a type still loading does not change it.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (common.UserName == null) {
                    Toast.makeText(activity, "登入后方可查看哦", Toast.LENGTH_SHORT).show();
                    Intent a = new Intent(activity, longs.class);
                    activity.startActivity(a);
                } else {
                    String[] row = (String[]) ((HashMap<?, ?>) adapterView.getItemAtPosition(i)).get("row");
                    Intent intent = new Intent(activity, MyVidaoView.class);
                    intent.putExtra("mUrls", row[2]);
                    intent.putExtra("mTitle", row[0]);
                    activity.startActivity(intent);
                }
            }
        });
    }

}
