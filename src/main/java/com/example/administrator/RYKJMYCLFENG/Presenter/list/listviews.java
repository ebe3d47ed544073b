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
 * Pages rows from a backend into the ListView; inio picks the source and the click action: 0 for
 * the service list, 1 to 6 for news lists.
 */
public class listviews {

    private ListView listview; // 要加载更多的ListView
    private ArrayList<HashMap<String, Object>> mDataList; // ListView展示的数据集
    private SimpleAdapter mAdapter;
    private boolean panduan = false;//判断还能不能上滑
    private LinearLayout llProgress;//圆圈对象
    private ArrayList<HashMap<String, Object>> mMoreData;//增加的数据
    /**
     * Page number sent to the backend. The first load requests page 1, and each load-more request
     * is preceded by an increment, so that its task reads the next page.
     */
    private int sjts = 1;//第1条数据起
    private Activity activity;
    private HashMap<String, Object> map;
    private int inio;
    /**
     * qq, weburi and MyID are filled in the same loop that fills mMoreData, so index i in each
     * matches row i of mDataList.
     */
    private List<String> qq = new ArrayList<>();//QQ数组
    private List<String> weburi = new ArrayList<>();//网页链接
    private String[][] sj;//后台源数据;
    private List<String> MyID = new ArrayList<>();//新闻ID

    public listviews(ListView listview,Activity activity,LinearLayout llProgress,int inio){
        this.listview = listview;
        this.activity = activity;
        this.llProgress = llProgress;
        this.inio=inio;
    }

    public void initView(){
        // Clicks look up the parallel lists by the row position, so those lists must stay in step
        // with mDataList.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
                if (inio == 0){
                    // The mqqwpa scheme is opened with an ACTION_VIEW intent; startActivity throws
                    // when no app handles it, which the catch turns into a toast.
                    String url="mqqwpa://im/chat?chat_type=wpa&uin="+qq.get(arg2);
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                    } catch (Exception e) {
                        Toast.makeText(activity, "未安装QQ", Toast.LENGTH_SHORT).show();
                    }
                }else if (inio == 1 || inio == 2 || inio == 3 || inio == 4 || inio == 5 || inio == 6){
                    // Types 1 to 5 need a logged-in user (common.UserName set); type 6 opens
                    // without one.
                    if (common.UserName == null && inio != 6){
                        Toast.makeText(activity, "登入后方可查看哦", Toast.LENGTH_SHORT).show();
                    }else if (inio == 6){
                        Intent intent = new Intent(activity, webpage.class);
                        // Type 6 reads the entry at position minus one, unlike types 1 to 5.
                        intent.putExtra("uri", weburi.get(arg2 - 1));
                        intent.putExtra("id", MyID.get(arg2 - 1));
                        activity.startActivity(intent);
                    }else{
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
                        // A new page loads only when scrolling stops with the last row visible and
                        // the previous load found more data.
                        int position = listview.getLastVisiblePosition();
                        // mDataList is created in initData, so initData must run before any scroll
                        // event arrives.
                        if (panduan && position == mDataList.size() - 1) {// 判断是否滚到最后一行
                            sjts+=1;
                            new LoadDataTask().execute();
                        }else if (!panduan){
                            // This toast shows on every idle scroll once panduan is false.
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

    public void initData() {
        mDataList = new ArrayList<>();
        mMoreData = new ArrayList<>();
        new LoadDataTask().execute();
    }

    class LoadDataTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, Object>>> {
        @Override
        protected void onPreExecute() {
            llProgress.setVisibility(View.VISIBLE);// 显示进度布局
        }

        @Override
        protected ArrayList<HashMap<String, Object>> doInBackground(
                Void... params) {
            if (inio == 0) {
                // The page number goes out as a string, for example sjts 3 becomes "3".
                sj = new CSInformation("" + sjts).hdr();
            }else if (inio == 1 || inio == 6){
                sj = new GetWeb("" + sjts, "", "0").hdr();
            }else if (inio == 2){
                sj = new GetWeb("" + sjts, "财经日历", "0").hdr();
            }else if (inio == 3){
                sj = new GetWeb("" + sjts, "每日头条", "0").hdr();
            }else if (inio == 4){
                sj = new GetWeb("" + sjts, "财经新闻", "0").hdr();
            }else if (inio == 5){
                sj = new GetWeb("" + sjts, "黄金头条", "0").hdr();
            }
            // A null result ends paging. Type 6 also stops when asked for page 2, so it never
            // shows more than one page.
            if (sj == null) {
                panduan = false;
            }else if (inio == 6 && sjts == 2){
                panduan = false;
            }else {
                panduan = true;
                for (int i = 0; i < sj.length; i++) {
                    map=new HashMap<>();
                    if (inio == 0) {
                        // Type 0 rows: column 0 is the name, 1 the QQ number, 2 the intro.
                        map.put("text1", "客服名称:" + sj[i][0]);
                        qq.add(sj[i][1]);
                        map.put("text2", "客服简介:" + sj[i][2]);
                        map.put("image", R.drawable.headportrait);
                    }else if (inio == 1 || inio == 2 || inio == 3 || inio == 4 || inio == 5 || inio == 6){
                        // News rows: column 0 is the title, 1 the publish time, 2 the page uri, 3
                        // the image path under common.ImageUri, 4 the news id.
                        map.put("text1", "要闻标题:" + sj[i][0]);
                        weburi.add(sj[i][2]);
                        MyID.add(sj[i][4]);
                        map.put("text2", "发布时间:" + sj[i][1]);
                        // An empty image path gets the bundled placeholder resource, and anything
                        // else is downloaded here on the worker thread.
                        if("".equals(sj[i][3])){
                            map.put("image", R.drawable.xslideimg1);
                        }else {
                            map.put("image", new img(common.ImageUri+sj[i][3]).DonImage());
                        }
                    }
                    mMoreData.add(map);
                }
            }
            return mMoreData;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, Object>> strings) {
            llProgress.setVisibility(View.GONE);
            // The adapter holds mDataList itself, so appending and then notifying is enough to
            // refresh the list.
            mDataList.addAll(mMoreData);
            // 第一次运行，mAdapter为空，第二次就不空了，有数据了
            if (mAdapter == null) {
                mAdapter = new SimpleAdapter(
                        activity,
                        mDataList,
                        R.layout.listview,
                        new String[] { "text1", "text2","image" },
                        new int[] { R.id.servicename, R.id.servicejs,R.id.image });
                mAdapter.setViewBinder(new SimpleAdapter.ViewBinder(){
                    @Override
                    public boolean setViewValue(View view, Object data, String textRepresentation) {
                        // Returning false leaves text and drawable resource ids to SimpleAdapter's
                        // default binding. Only downloaded Bitmaps are set by hand.
                        boolean zt=false;
                        if((view instanceof ImageView) &&( data instanceof Bitmap)){
                            ImageView image=(ImageView)view;
                            Bitmap bmp=(Bitmap)data;
                            image.setImageBitmap(bmp);
                            zt=true;
                        }

                        return zt;
                    }
                });
                listview.setAdapter(mAdapter);
                // mMoreData is reused for every page, so it must be cleared after copying, or the
                // next load would add these rows again.
                mMoreData.clear();
            } else {
                mAdapter.notifyDataSetChanged();
                mMoreData.clear();// 完成修改后，清空mMoreData数据
            }
        }

    }
}
