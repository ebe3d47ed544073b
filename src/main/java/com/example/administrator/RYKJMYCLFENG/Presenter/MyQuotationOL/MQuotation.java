/*
 * Fetches the quotes a user has subscribed to, shows them as coloured rows and opens KXT when one
 * is tapped. getData runs the request on the calling thread, posts the subscription count to the
 * news TextView, builds one map per row and passes the list to LoadListView. LoadListView posts
 * the adapter creation to the handler and registers the click listener. Both the adapter's colour
 * check and the click read the raw row kept under "row", so each row needs at least eleven
 * columns.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.MyQuotationOL;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.Model.user.Quotation.MySubscribeImp;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.ui.MyK.KXT;

import java.util.ArrayList;
import java.util.HashMap;

public class MQuotation {
    private Handler handler;//创建主线程
    private ListView listview;//创建ListView
    private Activity activity;//创建activity
    private SimpleAdapter mAdapter;//创建适配器
    private HashMap<String, Object> map;//Map
    private String[][] rows;//返回的数据
    private TextView news;//提示消息的对象
    private ArrayList<HashMap<String, Object>> mMoreData;//创建集合


    //构造方法用于继承主线程，获取ListView
    public MQuotation(Handler handler, ListView listview, Activity activity, TextView news) {
        this.handler = handler;
        this.listview = listview;
        this.activity = activity;
        this.news = news;

    }

    //获取数据
    public void getData(String user_id) {
        //获取返回的数据
        rows = new MySubscribeImp().Data(user_id);
        // The count is read from the rows field inside the posted runnable; with 3 rows the label
        // reads "  您订阅了3条信息(刷新):", and a null result shows 0.
        handler.post(new Runnable() {
            @Override
            public void run() {
                news.setText("  您订阅了"+(rows != null ? rows.length : 0)+"条信息(刷新):");
            }
        });
        //创建集合
        mMoreData = new ArrayList<>();
        if (rows != null) {
            //清空集合
            mMoreData.clear();
            for (int i = 0; i < rows.length; i++) {
                //创建map
                map = new HashMap<>();
                // Each visible string is formatted here rather than in the layout; for example,
                // columns 0 and 2 holding "A" and "B" give "  A    B", and column 1 holding "1.5"
                // gives "    1.5%".
                map.put("Type", "  " + rows[i][0] + "    " + rows[i][2]);
                map.put("baifb", "    " + rows[i][1] + "%");
                map.put("zgj", "最高价:" + rows[i][3]);
                map.put("zdj", "最低价:" + rows[i][4]);
                map.put("mrj", "买入价:" + rows[i][5]);
                map.put("mcj", "卖出价:" + rows[i][6]);
                map.put("kpj", "开盘价:" + rows[i][7]);
                map.put("zsj", "昨收价" + rows[i][8]);
                // The whole array is kept so that the background colour and the tap handler can
                // read columns the views do not show.
                map.put("row", rows[i]);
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
                //适配器的控件Int数据
                final int[] mTo = new int[]{R.id.Type, R.id.baifb, R.id.zgj, R.id.zdj, R.id.mrj, R.id.mcj, R.id.kpj, R.id.zsj};
                //适配器的控件String数据
                final String[] mFrom = new String[]{"Type", "baifb", "zgj", "zdj", "mrj", "mcj", "kpj", "zsj"};
                //创建适配器
                mAdapter = new SimpleAdapter(activity, mDataList, R.layout.quotation, mFrom, mTo) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        //View转换为View
                        View view = View.inflate(activity, R.layout.quotation, null);
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearx);
                        // Keys in mFrom and ids in mTo are paired by index, so the i-th key fills
                        // the view with the i-th id, and both arrays must keep the same order and
                        // length. The view is inflated fresh for each position and filled here,
                        // not through the SimpleAdapter's own binding.
                        for (int i = 0; i < mTo.length; i++) {
                            TextView txt = (TextView) view.findViewById(mTo[i]);
                            txt.setText((String) mDataList.get(position).get(mFrom[i]));
                        }
                        // The background follows the sign of column 1 of the row: negative is
                        // green, zero or positive is red. Column 1 must parse as a float.
                        if (Float.parseFloat(((String[]) mDataList.get(position).get("row"))[1]) < 0) {
                            linearLayout.setBackgroundColor(Color.argb(255, 78, 156, 82));
                        } else {
                            linearLayout.setBackgroundColor(Color.argb(255, 130, 34, 17));
                        }
                        return view;
                    }

                };
                listview.setAdapter(mAdapter);
            }

        });
        //设置监听器
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The listener is registered outside the posted runnable, on the thread that called
            // LoadListView, and each call replaces the previous listener.
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Copies the first eleven columns of the tapped row into "MySj" for KXT. The row
                // comes from the list that shows it, so a reload under way does not change it.
                String[] row = (String[]) ((HashMap<?, ?>) arg0.getItemAtPosition(arg2)).get("row");
                String[] MySj = new String[11];
                for (int i = 0; i < MySj.length; i++) {
                    MySj[i] = row[i];
                }
                // The eleven values travel as a string array in a Bundle under the key "MySj".
                Bundle b = new Bundle();
                b.putStringArray("MySj", MySj);
                Intent i = new Intent(activity, KXT.class);
                i.putExtras(b);
                activity.startActivity(i);
            }
        });
    }
}
