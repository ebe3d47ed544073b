/*
 * Shows the quotes of one category group page by page and subscribes the user to a quote when it
 * is tapped. initData creates the lists and starts the first LoadDataTask. The scroll listener set
 * by initView reads mDataList, so initData must have run before the first idle scroll.
 * LoadDataTask fetches a page in the background into mMoreData, data and sub_id, then on the main
 * thread appends mMoreData to mDataList and either builds or refreshes the adapter. data and
 * sub_id grow in the same order as mDataList, so one list position indexes all three.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.MyQuotationOL;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.RYKJMYCLFENG.Model.user.Quotation.ClickOkSubscription;
import com.example.administrator.RYKJMYCLFENG.Model.user.Quotation.category;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//报价分类
public class MyCategoryList {
    /**
     * Pages through the quotes of category group and appends each new page when scrolling stops on
     * the last row.
     */
    private ListView listview;//创建ListView
    /**
     * Stays null until the first page arrives; onPostExecute uses that to choose between creating
     * the adapter and notifying it.
     */
    private SimpleAdapter mAdapter;//创建适配器
    private Activity activity;//接收Activity
    private ArrayList<HashMap<String, Object>> mDataList;//创建符合adapter数据包装格式的集合
    private ArrayList<HashMap<String, Object>> mMoreData;//创建集合
    private HashMap<String, Object> map;//Map
    private String[][] rows;//返回的数据
    /**
     * Set by each load: true when the page came back non-null, even if that page is empty, and
     * false after a null page.
     */
    private boolean hasMore = false;//判断List有没有数据
    /**
     * Starts at 1 and is raised by one before each further load, so the second load asks for page
     * 2.
     */
    private int page = 1;//请求的页数
    private LinearLayout llProgress;//滚动框
    private String group;//数据的类别
    /**
     * Holds column 1 of every loaded row as a float, by list position, for the background colour.
     */
    private List<Float> data = new ArrayList<>();
    /**
     * Holds column 10 of every loaded row, by list position; a tap sends this value together with
     * the user id.
     */
    private List<String> sub_id = new ArrayList<>();
    private Handler handler;


    //构造方法用于继承主线程，获取ListView
    public MyCategoryList(ListView listview, Activity activity, LinearLayout llProgress, String group, Handler handler) {
        this.listview = listview;
        this.activity = activity;
        this.llProgress = llProgress;
        this.group = group;
        this.handler = handler;
    }

    //初始化控件
    public void initView() {
        //设置监听器
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                // The subscription request runs on a new thread, and its returned message is shown
                // as a toast through the handler.
                new Thread(new Runnable() {
                    public void run() {
                        // A second tap waits until the first has put the user id back.
                        synchronized (common.class) {
                            final String message = new ClickOkSubscription().Data(common.user_id, sub_id.get(arg2));
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                }
                            });
                            // While the thread sleeps for 200 ms, common.user_id reads as null,
                            // and then the saved id is put back. Without the lock on common.class,
                            // a second tap could save that null as its id and put null back.
                            String id=common.user_id;
                            common.user_id=null;
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            common.user_id=id;
                        }
                    }
                }).start();
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        //停止滚动时检查是否需要自动加载
                        int position = listview.getLastVisiblePosition();
                        // hasMore is false after a page comes back null, so further idle scrolls
                        // only show the no-more-data toast.
                        if (hasMore) {
                            //判断List是否是滚动到最后一项
                            if (position == (mDataList.size() - 1)) {
                                // Reached only when the last visible position equals
                                // mDataList.size() - 1; for example, with 20 rows that is position
                                // 19, and page goes from 1 to 2.
                                page = page + 1;
                                new LoadDataTask().execute();
                            }
                        } else {
                            Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    //初始化List
    public void initData() {
        mDataList = new ArrayList<>();
        mMoreData = new ArrayList<>();
        //创建线程
        new LoadDataTask().execute();
    }

    //加载数据
    class LoadDataTask extends AsyncTask<Void, Void,
            ArrayList<HashMap<String, Object>>> {

        /**
         * The progress row is shown on the main thread before the fetch starts, and onPostExecute
         * hides it again.
         */
        @Override
        protected void onPreExecute() {
            //设置滚动显示
            llProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<HashMap<String, Object>> doInBackground(Void... params) {
            // The page is sent as a string, so page 2 becomes "2". This method fills rows, data,
            // sub_id and mMoreData on the worker thread.
            rows = new category().Data(page + "", group);

            // A null page leaves mMoreData empty, so onPostExecute appends nothing but still
            // creates or refreshes the adapter.
            if (rows == null) {
                hasMore = false;
            } else {
                hasMore = true;
                for (int i = 0; i < rows.length; i++) {
                    //创建Map
                    map = new HashMap<>();
                    map.put("Type", "  " + rows[i][0]+"    " + rows[i][2]);
                    map.put("baifb", "    " + rows[i][1] + "%");
                    // Column 1 must parse as a float. It is stored separately so that getView can
                    // colour each row by its sign without reparsing the text.
                    data.add(Float.parseFloat(rows[i][1]));
                    map.put("zgj", "最高价:" + rows[i][3]);
                    map.put("zdj", "最低价:" + rows[i][4]);
                    map.put("mrj", "买入价:" + rows[i][5]);
                    map.put("mcj", "卖出价:" + rows[i][6]);
                    map.put("kpj", "开盘价:" + rows[i][7]);
                    map.put("zsj", "昨收价" + rows[i][8]);
                    sub_id.add(rows[i][10]);
                    //添加map进入集合
                    mMoreData.add(map);
                }
            }
            return mMoreData;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, Object>> strings) {
            // 关闭进度条对话框
            llProgress.setVisibility(View.GONE);
            //从后台获取到数据
            mDataList.addAll(mMoreData);
            // mMoreData holds only the newest page; it was just added to mDataList and is cleared
            // in both branches, so each page is appended once. The adapter is built only on the
            // first load, and later loads only notify it.
            if (mAdapter == null) {
                //适配器的控件Int数据
                final int[] mTo = new int[]{R.id.Type, R.id.baifb, R.id.zgj, R.id.zdj, R.id.mrj, R.id.mcj, R.id.kpj, R.id.zsj};
                //适配器的控件String数据
                final String[] mFrom = new String[]{"Type", "baifb", "zgj", "zdj", "mrj", "mcj", "kpj", "zsj"};
                mAdapter = new SimpleAdapter(activity, mDataList, R.layout.listview, mFrom, mTo) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        //View转换为View
                        View view = View.inflate(activity, R.layout.quotation, null);
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearx);
                        for (int i = 0; i < mTo.length; i++) {
                            TextView txt = (TextView) view.findViewById(mTo[i]);
                            txt.setText((String) mDataList.get(position).get(mFrom[i]));
                        }
                        // Negative values turn the row green and zero or positive values turn it
                        // red, matched to the row by position.
                        if (data.get(position) < 0) {
                            linearLayout.setBackgroundColor(Color.argb(255, 78, 156, 82));
                        } else {
                            linearLayout.setBackgroundColor(Color.argb(255, 130, 34, 17));
                        }
                        return view;
                    }
                };
                listview.setAdapter(mAdapter);
                mMoreData.clear();
            } else {
                //适配器非空也就是说明首次加载数据以后,刷新适配器
                mAdapter.notifyDataSetChanged();
                mMoreData.clear();
            }
        }
    }
}
