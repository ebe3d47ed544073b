/*
 * Shows a paged list of comments for the given id, loading one page at a time with an AsyncTask.
 * initData must run first to create the lists and fetch page 1; initView adds the scroll listener
 * that fetches the next page when scrolling stops on the last loaded row. Each fetch fills
 * mMoreData off the main thread, then onPostExecute appends it to mDataList, creates or refreshes
 * the adapter and empties mMoreData. Each row has a like button that sends the comment id on a new
 * thread and, on a non-null reply, raises the shown count through the handler.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.list;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.RYKJMYCLFENG.Presenter.http.Publishgo;
import com.example.administrator.RYKJMYCLFENG.Presenter.http.commentgo;
import com.example.administrator.RYKJMYCLFENG.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyComment {

    private Activity activity;
    private ListView listview;
    private LinearLayout llProgress;
    private Handler handler;
    private String id;

    public MyComment(ListView listView, Activity activity, LinearLayout llProgress, Handler handler, String id) {
        this.listview = listView;
        this.activity = activity;
        this.llProgress = llProgress;
        this.handler = handler;
        this.id = id;
    }

    private SimpleAdapter mAdapter;
    //是否还有更多数据
    private boolean hasMore = false;
    //本次请求讯息的页数
    private int page = 1;
    private HashMap<String, Object> map;
    private ArrayList<HashMap<String, Object>> mDataList;
    /**
     * Holds only the page being loaded; it is cleared after each append so no row is added to
     * mDataList twice.
     */
    private ArrayList<HashMap<String, Object>> mMoreData;
    private String[][] rows;

    public void initView() {
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // hasMore is false before the first reply and after any null reply, so
                    // stopping a scroll in that state only shows the toast.
                    case SCROLL_STATE_IDLE:
                        //得到最后一个item的索引
                        int position = listview.getLastVisiblePosition();
                        if (hasMore) {
                            // Loads only when the last visible row is the last loaded row; the
                            // article above the comments is a header row.
                            if (position == mDataList.size() - 1 + listview.getHeaderViewsCount()) {
                                //加载数据
                                page++;
                                // Example: with 10 comments and one header row the last position
                                // is 10, which equals 10 - 1 + 1, so page becomes 2 and the second
                                // page is fetched and appended.
                                new LoadDataTask().execute();
                            }
                        } else {
                            Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    public void initData() {
        // Both lists must exist before the task runs, since doInBackground fills mMoreData and
        // onPostExecute appends it to mDataList.
        mDataList = new ArrayList<>();
        mMoreData = new ArrayList<>();
        new LoadDataTask().execute();
    }

    //异步获取评论数据
    class LoadDataTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, Object>>> {
        @Override
        protected void onPreExecute() {
            //在刚开始的时候,设为可显示状态
            llProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<HashMap<String, Object>> doInBackground(Void... voids) {
            //获取网络数据
            rows = new commentgo(id, page + "").hdr();
            // Only a null reply ends paging; any non-null page, even a short one, sets hasMore, so
            // the next stop at the bottom asks for page + 1.
            if(rows==null){
                hasMore=false;
            }else {
                hasMore=true;
                for (int i = 0; i <rows.length ; i++) {
                    //构造新list
                    map = new HashMap<>();
                    // Columns used: 0 comment id, 3 user id, 4 comment text, 5 shown under data, 6
                    // like count; each row needs at least seven columns.
                    map.put("userid", rows[i][3]);
                    map.put("data", rows[i][5]);
                    map.put("comment", rows[i][4]);
                    map.put("goodx", rows[i][6]);
                    //点赞时使用的评论标识
                    map.put("cid", rows[i][0]);
                    mMoreData.add(map);
                }
            }
            //返回新获取的数据
            return mMoreData;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, Object>> strings) {
            //数据加载好了之后显示到主界面上
            llProgress.setVisibility(View.GONE);
            // 将新数据加到总的mDataList中
            mDataList.addAll(mMoreData);
            // The adapter is built once over mDataList itself, so later pages only need
            // notifyDataSetChanged after addAll.
            if (mAdapter == null) {
                final int[] mTo = {R.id.userid, R.id.data, R.id.comment, R.id.goodx};
                final String[] mFrom = {"userid", "data", "comment", "goodx"};
                mAdapter = new SimpleAdapter(activity, mDataList,
                        R.layout.comment_list, mFrom, mTo) {
                    @Override
                    public View getView(final int position, View convertView, ViewGroup parent) {
                        // convertView is ignored and a fresh row is inflated on each call, so the
                        // texts and the like listener always belong to this position.
                        View view = View.inflate(activity, R.layout.comment_list, null);
                        ImageView g = (ImageView) view.findViewById(R.id.good);
                        final TextView t = (TextView) view.findViewById(R.id.goodx);
                        for (int i = 0; i < mTo.length; i++) {
                            TextView text = (TextView) view.findViewById(mTo[i]);
                            text.setText((String) mDataList.get(position).get(mFrom[i]));
                        }
                        final String cid = (String) mDataList.get(position).get("cid");
                        //点赞
                        g.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String likes = new Publishgo(cid).hdr();
                                        if(likes!=null){
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The new count is parsed from the TextView's
                                                    // current text, so that text must be an integer; the
                                                    // goodx value stored in mDataList is not changed.
                                                    int count = Integer.parseInt(t.getText() + "");
                                                    count++;
                                                    t.setText(count + "");
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            }
                        });
                        return view;
                    }
                };
                listview.setAdapter(mAdapter);
                mMoreData.clear();
            } else {
                mAdapter.notifyDataSetChanged();
                mMoreData.clear();
            }
        }
    }

}
