/*
 * Loads rows from a backend one page at a time in a background task, turns each row into a
 * text-and-image map for a SimpleAdapter, and adds them to a ListView as the user scrolls to the
 * bottom. initData starts the first load and initView sets up the click and scroll listeners.
 * initData must run before the first idle scroll, because the scroll listener reads mDataList.
 * Each load fills mMoreData and the parallel lists qq, weburi and MyID; onPostExecute then moves
 * mMoreData into mDataList. hasMore, set by each load, decides whether reaching the last row
 * starts another load.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.example.administrator.RYKJMYCLFENG.Presenter.http.CSInformation;
import com.example.administrator.RYKJMYCLFENG.Presenter.http.GetWeb;
import com.example.administrator.RYKJMYCLFENG.Presenter.httpimg.img;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;
import com.example.administrator.RYKJMYCLFENG.ui.webpage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pages rows from a backend into the ListView; type picks the source and the click action: 0 for
 * the service list, 1 to 6 for news lists.
 */
public class listviews {

    private ListView listview; // 要加载更多的ListView
    /**
     * Grows by one page per load; rows are appended in the same order as their entries in qq,
     * weburi and MyID.
     */
    private ArrayList<HashMap<String, Object>> mDataList; // ListView展示的数据集
    private SimpleAdapter mAdapter;
    /**
     * Written by the background task and read by the scroll listener on the UI thread; it stays
     * false until the first load finishes, so an idle scroll before then only shows the no-more
     * toast.
     */
    private boolean hasMore = false;//判断还能不能上滑
    private LinearLayout llProgress;//圆圈对象
    /**
     * Holds one page at a time: doInBackground appends to it, and onPostExecute copies it into
     * mDataList and clears it, so it is empty between loads.
     */
    private ArrayList<HashMap<String, Object>> mMoreData;//增加的数据
    /**
     * Page number sent to the backend. The first load requests page 1, and each load-more request
     * is preceded by an increment, so that its task reads the next page.
     */
    private int page = 1;//从第1页起
    private Activity activity;
    private HashMap<String, Object> map;
    private int type;
    /**
     * Filled only for type 0, one QQ number per service row.
     */
    private List<String> qq = new ArrayList<>();//QQ数组
    /**
     * Filled only for news types, one link per row; MyID holds the matching news ID at the same
     * index.
     */
    private List<String> weburi = new ArrayList<>();//网页链接
    /**
     * Raw result of the last backend call; each inner array is one row, read by column index in
     * doInBackground.
     */
    private String[][] rows;//后台源数据;
    private List<String> MyID = new ArrayList<>();//新闻ID

    /**
     * type selects both the request and the click behaviour; a value outside 0 to 6 makes no
     * request, so rows keeps its previous value, which is null on the first load.
     */
    public listviews(ListView listview,Activity activity,LinearLayout llProgress,int type){
        this.listview = listview;
        this.activity = activity;
        this.llProgress = llProgress;
        this.type=type;
    }

    public void initView(){
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
                // For type 0 the clicked position indexes qq directly; if no installed app handles
                // the mqqwpa scheme, startActivity throws and the toast reports that QQ is
                // missing.
                if (type == 0){
                    String url="mqqwpa://im/chat?chat_type=wpa&uin="+qq.get(arg2);
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                    } catch (Exception e) {
                        Toast.makeText(activity, "未安装QQ", Toast.LENGTH_SHORT).show();
                    }
                }else if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6){
                    // Types 1 to 5 need common.UserName to be set; type 6 opens without a login.
                    if (common.UserName == null && type != 6){
                        Toast.makeText(activity, "登入后方可查看哦", Toast.LENGTH_SHORT).show();
                    }else if (type == 6){
                        // Type 6 reads weburi and MyID at position minus one, so clicking position
                        // 3 opens the entry stored at index 2.
                        Intent intent = new Intent(activity, webpage.class);
                        intent.putExtra("uri", weburi.get(arg2 - 1));
                        intent.putExtra("id", MyID.get(arg2 - 1));
                        activity.startActivity(intent);
                    }else{
                        // webpage receives the link under "uri" and the news ID under "id".
                        Intent intent = new Intent(activity, webpage.class);
                        intent.putExtra("uri", weburi.get(arg2));
                        intent.putExtra("id", MyID.get(arg2));
                        activity.startActivity(intent);
                    }
                }
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // Checked only when scrolling stops; with 10 rows loaded the last position
                        // is 9, and only then does the next page load.
                        int position = listview.getLastVisiblePosition();
                        if (hasMore && position == mDataList.size() - 1) {// 判断是否滚到最后一行
                            page+=1;
                            new LoadDataTask().execute();
                        }else if (!hasMore){
                            // This toast shows on every idle scroll once hasMore is false.
                            Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT)
                                    .show();
                        }
                        break;
                }
            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Both lists are created here rather than at declaration, so this must run before any scroll
     * event or task reads them.
     */
    public void initData() {
        mDataList = new ArrayList<>();
        mMoreData = new ArrayList<>();
        new LoadDataTask().execute();
    }

    /**
     * Runs the backend call and any image download off the UI thread; llProgress is shown before
     * and hidden after.
     */
    class LoadDataTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, Object>>> {
        @Override
        protected void onPreExecute() {
            llProgress.setVisibility(View.VISIBLE);// 显示进度布局
        }

        @Override
        protected ArrayList<HashMap<String, Object>> doInBackground(
                Void... params) {
            // Type 0 goes to CSInformation, types 1 and 6 go to GetWeb with an empty category, and
            // types 2 to 5 go to GetWeb with a named category.
            if (type == 0) {
                // The page number goes out as a string, for example page 3 becomes "3".
                rows = new CSInformation("" + page).hdr();
            }else if (type == 1 || type == 6){
                rows = new GetWeb("" + page, "", "0").hdr();
            }else if (type == 2){
                rows = new GetWeb("" + page, "财经日历", "0").hdr();
            }else if (type == 3){
                rows = new GetWeb("" + page, "每日头条", "0").hdr();
            }else if (type == 4){
                rows = new GetWeb("" + page, "财经新闻", "0").hdr();
            }else if (type == 5){
                rows = new GetWeb("" + page, "黄金头条", "0").hdr();
            }
            // A null result ends paging. Type 6 also stops at page 2: that request is still made,
            // but its rows are dropped and hasMore turns false, so type 6 shows only the first
            // page.
            if (rows == null) {
                hasMore = false;
            }else if (type == 6 && page == 2){
                hasMore = false;
            }else {
                hasMore = true;
                // Any non-null result, even an empty array, sets hasMore to true, so an empty page
                // still allows another request.
                for (int i = 0; i < rows.length; i++) {
                    map=new HashMap<>();
                    if (type == 0) {
                        // Service rows: column 0 is the name, 1 the QQ number and 2 the
                        // description; every row gets the same drawable.
                        map.put("text1", "客服名称:" + rows[i][0]);
                        qq.add(rows[i][1]);
                        map.put("text2", "客服简介:" + rows[i][2]);
                        map.put("image", R.drawable.headportrait);
                    }else if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6){
                        // News rows: column 0 is the title, 1 the time, 2 the link, 3 an image
                        // path and 4 the ID.
                        map.put("text1", "要闻标题:" + rows[i][0]);
                        weburi.add(rows[i][2]);
                        MyID.add(rows[i][4]);
                        map.put("text2", "发布时间:" + rows[i][1]);
                        // An empty image path falls back to a local drawable; otherwise the path
                        // is appended to common.ImageUri and downloaded here, still on the
                        // background thread.
                        if("".equals(rows[i][3])){
                            map.put("image", R.drawable.xslideimg1);
                        }else {
                            map.put("image", new img(common.ImageUri+rows[i][3]).DonImage());
                        }
                    }
                    mMoreData.add(map);
                }
            }
            // Returns the shared staging list; onPostExecute reads mMoreData directly, not its
            // parameter.
            return mMoreData;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, Object>> strings) {
            llProgress.setVisibility(View.GONE);
            mDataList.addAll(mMoreData);
            // 第一次运行，mAdapter为空，第二次就不空了，有数据了
            if (mAdapter == null) {
                // Created on the first finished load and bound to mDataList itself, so later loads
                // only need notifyDataSetChanged.
                mAdapter = new SimpleAdapter(
                        activity,
                        mDataList,
                        R.layout.listview,
                        new String[] { "text1", "text2","image" },
                        new int[] { R.id.servicename, R.id.servicejs,R.id.image });
                // Binds Bitmap values to the image view; for any other value it returns false, and
                // SimpleAdapter falls back to its default binding for drawable IDs and text.
                mAdapter.setViewBinder(new SimpleAdapter.ViewBinder(){
                    @Override
                    public boolean setViewValue(View view, Object data, String textRepresentation) {
                        boolean isBind=false;
                        if((view instanceof ImageView) &&( data instanceof Bitmap)){
                            ImageView image=(ImageView)view;
                            Bitmap bmp=(Bitmap)data;
                            image.setImageBitmap(bmp);
                            isBind=true;
                        }

                        return isBind;
                    }
                });
                listview.setAdapter(mAdapter);
                // Cleared after the copy so the next page does not add these rows again.
                mMoreData.clear();
            } else {
                mAdapter.notifyDataSetChanged();
                mMoreData.clear();// 完成修改后，清空mMoreData数据
            }
        }

    }
}
