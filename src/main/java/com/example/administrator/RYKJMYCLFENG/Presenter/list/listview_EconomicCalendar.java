/*
 * Shows the economic calendar for one day. getData fetches rows with Cjrili on the calling thread,
 * builds one map per row and passes the list to LoadListView, which posts a new adapter to the
 * handler. Each row shows a flag image chosen by column 3 and the previous, forecast and released
 * values, with the text "null" replaced by a not-released label. A tap with common.UserName null
 * shows a toast and opens longs; otherwise it opens a dialog with the row's details.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.example.administrator.RYKJMYCLFENG.Presenter.http.Cjrili;
import com.example.administrator.RYKJMYCLFENG.Presenter.httpimg.img;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;
import com.example.administrator.RYKJMYCLFENG.ui.longs;

import java.util.ArrayList;
import java.util.HashMap;

public class listview_EconomicCalendar {

    private Handler handler;
    private ListView listview;
    private Activity activity;

    public listview_EconomicCalendar(Handler mHandler,ListView listview,Activity mactivity){
        handler = mHandler;
        this.listview = listview;
        activity = mactivity;
    }

    private SimpleAdapter mAdapter;
    private ArrayList<HashMap<String, Object>> mMoreData;
    private HashMap<String, Object> map;
    private String[][] rows;

    //接收年月日,请求当天的财经日历数据
    public void getData(String year,String month,String day){
        // Each row needs at least eight non-null columns, because columns 5 to 7 are compared with
        // equals.
        rows = new Cjrili(year,month,day).hdr();
        mMoreData = new ArrayList<>();
        if(rows!=null) {
            mMoreData.clear();
            for (int i = 0; i <rows.length ; i++) {
                map = new HashMap<>();
                // The image path ends with column 3's value and ".png", and img turns it into the
                // image value here, before the list is posted.
                map.put("image", new img("https://cdn.jin10.com/assets/img/commons/flag/" + rows[i][3] + ".png").DonImage());
                map.put("title", rows[i][0]);
                map.put("date", rows[i][1]);
                // Example: column 5 equal to the text "null" gives "前    值:未发布", while "1.2" gives
                // "前    值:1.2"; columns 6 and 7 follow the same rule.
                if(rows[i][5].equals("null"))
                    map.put("qz", "前    值:" + "未发布");
                else map.put("qz", "前    值:" + rows[i][5]);
                if(rows[i][6].equals("null"))
                    map.put("ycz", "预测值:" + "未发布");
                else map.put("ycz", "预测值:" + rows[i][6]);
                if(rows[i][7].equals("null"))
                    map.put("gbz", "公布值:" + "未发布");
                else map.put("gbz", "公布值:" + rows[i][7]);
                map.put("row", rows[i]);
                mMoreData.add(map);
            }
            LoadListView(mMoreData);
        }else {
            mMoreData.clear();
            LoadListView(mMoreData);
        }
    }

    public void LoadListView(final ArrayList<HashMap<String, Object>> mDataList){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The six keys map to the six view ids by position; "image" is bound by the
                // ViewBinder below and the rest as text.
                mAdapter = new SimpleAdapter(activity, mDataList, R.layout.economic_calendar_listview,
                        new String[]{"image","title","date", "qz", "ycz","gbz"},
                        new int[]{R.id.image,R.id.title,R.id.date,
                                R.id.qz, R.id.ycz,R.id.gbz});
                mAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                    @Override
                    public boolean setViewValue(View view, Object data, String textRepresentation) {
                        // Returning false for anything but an ImageView with a Bitmap leaves the
                        // binding to SimpleAdapter's default text handling.
                        boolean isBind = false;
                        if (view instanceof ImageView && data instanceof Bitmap) {
                            ImageView iv = (ImageView)view;
                            iv.setImageBitmap((Bitmap)data);
                            isBind = true;
                        }
                        return isBind;
                    }
                });
                listview.setAdapter(mAdapter);
            }
        });

        // Set again on every load, replacing the previous listener.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(common.UserName==null){
                    Toast.makeText(activity,"登入后方可查看哦",Toast.LENGTH_SHORT).show();
                    Intent a = new Intent(activity,longs.class);
                    activity.startActivity(a);
                }else {
                    // The dialog uses the raw column values, so a value that is not yet released
                    // shows as "null" here. It also adds column 2 (time) and column 4
                    // (importance). The row is the tapped one, even while another day is loading.
                    String[] row = (String[]) ((HashMap<?, ?>) adapterView.getItemAtPosition(i)).get("row");
                    new AlertDialog.Builder(activity).setTitle("详情")
                            .setMessage("时间:" + row[2] + "\n" + "国/区:" + row[3] + "\n" + "重要性:" +
                                    row[4] + "\n" + "前值:" + row[5] + "\n" + "预测值:" +
                                    row[6] + "\n" + "公布值:" + row[7] + "\n")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create().show();
                }
            }
        });
    }

}
