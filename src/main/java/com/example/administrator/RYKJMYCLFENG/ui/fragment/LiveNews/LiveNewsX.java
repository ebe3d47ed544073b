package com.example.administrator.RYKJMYCLFENG.ui.fragment.LiveNews;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.administrator.RYKJMYCLFENG.Presenter.LiveNewsList.MyLiveNewsList;
import com.example.administrator.RYKJMYCLFENG.R;

/**
 * One page of the live news tab: the items of common.LiveNewsClassification, loaded each time the
 * page becomes visible.
 */
public class LiveNewsX extends Fragment {
    private Handler handler;
    private MyLiveNewsList myLiveNewsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_homepage, container, false);
        handler = new Handler();
        myLiveNewsList = new MyLiveNewsList(handler, (ListView) view.findViewById(R.id.listview), getActivity());
        // The pager may have made this page visible before its view existed.
        if (getUserVisibleHint()) {
            load();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && myLiveNewsList != null) {
            load();
        }
    }

    private void load() {
        // Posted, so that the label click or page change that made this page visible has set
        // common.LiveNewsClassification before the fetch reads it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        myLiveNewsList.getData();
                    }
                }).start();
            }
        });
    }
}
