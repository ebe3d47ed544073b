/*
 * Loads a list page each time the fragment is reported visible to the user. onCreateView inflates
 * the layout and keeps the list and progress views. setUserVisibleHint then passes those views and
 * the host activity to a new MyExpertColumnList and calls initView before initData. The loading is
 * started from a background thread but posted through a Handler, so it runs on the Handler's
 * thread.
 */
package com.example.administrator.RYKJMYCLFENG.ui.fragment.LiveNews;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.administrator.RYKJMYCLFENG.Presenter.ExpertColumnList.MyExpertColumnList;
import com.example.administrator.RYKJMYCLFENG.R;

public class ExpertColumnFragment extends Fragment{
    private Handler handler = new Handler();
    private ListView  Mylistview;
    private LinearLayout ll_progress;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_homepage, container, false);
        Mylistview = (ListView)view.findViewById(R.id.listview);
        // Replaces the field's Handler with one bound to the thread running onCreateView, the
        // thread that later runs the loading.
        handler=new Handler();
        ll_progress= (LinearLayout)view.findViewById(R.id.ll_progress);
        return view;

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The new thread only posts this runnable, so the list setup runs on the
                    // Handler's thread after the current message finishes, not on the background
                    // thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                                try {
                                    //创建对象
                                    MyExpertColumnList InitData = new MyExpertColumnList(Mylistview,getActivity(),ll_progress);
                                    //加载视图
                                    InitData.initView();
                                    //加载内容
                                    InitData.initData();

                                } catch (Exception e) {

                                }
                        }
                    });
                }
            }).start();
        }
    }

}
