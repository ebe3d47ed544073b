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
    // Made with the fragment on the UI thread, so it is there before the pager makes the page visible.
    private Handler handler = new Handler();
    private ListView listview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_homepage, container, false);
        listview = (ListView) view.findViewById(R.id.listview);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Posted: it runs once the view exists, and after the label click or page change that
            // made this page visible has set common.LiveNewsClassification.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final MyLiveNewsList myLiveNewsList = new MyLiveNewsList(handler, listview, getActivity());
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
}
