/*
 * Shows pages of expert column entries in a ListView, fetching each page with LoadDataTask, which
 * also downloads each entry's image. initData creates the lists and loads page 1; initView adds a
 * scroll listener that loads the next page when scrolling stops on the last row and hasMore is
 * set. Each page is gathered in mMoreData in the background, then onPostExecute appends it to
 * mDataList, creates the adapter on the first load or notifies it afterwards, and clears
 * mMoreData. initData should run before the list can scroll, since the listener reads mDataList.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.ExpertColumnList;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.example.administrator.RYKJMYCLFENG.Model.user.RExpertColumn.MyExpertColumn;
import com.example.administrator.RYKJMYCLFENG.Presenter.httpimg.img;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;

import java.util.ArrayList;
import java.util.HashMap;

//返回并显示专家栏目
public class MyExpertColumnList {
    private String[][] rows;
    private ListView listview;
    private ArrayList<HashMap<String, Object>> mDataList;
    private ArrayList<HashMap<String, Object>> mMoreData;
    private SimpleAdapter mAdapter;
    private LinearLayout llProgress;
    private Activity activity;
    /**
     * Set false only when MyExpertColumn returns null for a page; any non-null page sets it true.
     */
    private boolean hasMore = false;//判断下拉是否还有
    /**
     * Sent as text; incremented before each further load.
     */
    private int page = 1;//初始化下拉数据
    private HashMap<String, Object> map;


    public MyExpertColumnList(ListView listview, Activity activity, LinearLayout llProgress) {
        this.listview = listview;
        this.activity = activity;
        this.llProgress = llProgress;
    }

    /***
     * 初始化listview
     */
    public void initView() {
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        int position = listview.getLastVisiblePosition();

                        // With 20 rows loaded, a last visible position of 19 triggers the next
                        // page.
                        if (hasMore && position == mDataList.size() - 1) {

                            page++;
                            new LoadDataTask().execute();
                        } else {
                            // Shown each time scrolling stops while hasMore is false, wherever the
                            // list is.
                            if (!hasMore) {
                                Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    /***
     * 请求数据
     */
    public void initData() {
        mDataList = new ArrayList<>();
        mMoreData = new ArrayList<>();
        new LoadDataTask().execute();
    }

    /****
     * 异步下载图片
     */
    class LoadDataTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, Object>>> {
        @Override
        protected void onPreExecute() {
            llProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<HashMap<String, Object>> doInBackground(Void... params) {
            // Runs off the UI thread, so the network call and image downloads below do not block
            // the screen.
            rows = new MyExpertColumn().Data(page + "", common.ExpertColumnCategory);

            if (rows == null) {
                hasMore = false;
            } else {
                hasMore = true;
                for (int i = 0; i < rows.length; i++) {
                    // A row with a null first column ends the page, and rows after it are skipped.
                    if (rows[i][0] != null) {
                        map = new HashMap<String, Object>();
                        // Keys must match the names given to the adapter so each value lands in
                        // its view.
                        map.put("image", new img(rows[i][0]).DonImage());
                        map.put("name", rows[i][1]);
                        map.put("Title", rows[i][2]);
                        map.put("data", rows[i][3]);
                        map.put("date", rows[i][4]);
                        map.put("label", rows[i][5]);
                        mMoreData.add(map);
                    } else {
                        break;
                    }
                }
            }
            // onPostExecute reads the mMoreData field rather than this returned value.
            return mMoreData;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, Object>> strings) {
            llProgress.setVisibility(View.GONE);
            //加入到数据
            mDataList.addAll(mMoreData);
            // 加入listview
            if (mAdapter == null) {
                mAdapter = new SimpleAdapter(activity, mDataList, R.layout.my_expert_column_list,
                        new String[]{"image", "name", "Title", "data", "date", "label"},
                        new int[]{R.id.image, R.id.name, R.id.Title, R.id.data, R.id.date, R.id.label});
                // SimpleAdapter does not bind a Bitmap to an ImageView by itself; returning false
                // leaves text views to its default binding.
                mAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                    @Override
                    public boolean setViewValue(View view, Object data, String textRepresentation) {
                        if (view instanceof ImageView && data instanceof Bitmap) {
                            ImageView i = (ImageView) view;
                            i.setImageBitmap((Bitmap) data);
                            return true;
                        }
                        return false;
                    }
                });
                listview.setAdapter(mAdapter);
                // Cleared in both branches so the next page starts from an empty list.
                mMoreData.clear();
            } else {
                //修改数据 通知刷新
                mAdapter.notifyDataSetChanged();
                mMoreData.clear();
            }
        }
    }

}
