/*
 * Shows a quotation list that follows the login state held in common.user_id. onCreateView wires
 * an MQuotation to the list, the news TextView and a Handler, sets click handlers for subscribing
 * and reloading, and starts a watcher thread. The watcher polls common.user_id, loads data through
 * MQuotation.getData when a user appears, and clears the list when the user goes. onDestroyView
 * interrupts the watcher.
 */
package com.example.administrator.RYKJMYCLFENG.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.RYKJMYCLFENG.Presenter.MyQuotationOL.MQuotation;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;
import com.example.administrator.RYKJMYCLFENG.ui.MyK.MySubscriptionMessageCategories;

public class k extends Fragment {
    private ListView listview;
    private MQuotation mQuotation;
    private TextView news,subscribe;
    private Thread watcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_k, container, false);
        news = (TextView) view.findViewById(R.id.news);
        subscribe = (TextView) view.findViewById(R.id.dy);
        listview = (ListView) view.findViewById(R.id.listview);
        // Shared with MQuotation and created on the thread running onCreateView, so the watcher's
        // posted runnables update the views on that thread.
        final Handler handler = new Handler();
        mQuotation = new MQuotation(handler, listview, getActivity(),news);
        //订阅
        subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a logged-in user the click only shows a toast; with one it opens the
                // subscription categories screen.
                if (common.user_id == null) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "请先登入账号才能订阅哦", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Intent mNewsSubscriptionCategories = new Intent(getActivity(), MySubscriptionMessageCategories.class);
                    startActivity(mNewsSubscriptionCategories);
                }
            }
        });
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when logged out. The adapter is cleared first so the old rows
                // vanish, then getData runs on its own thread to keep the call off the click's
                // thread.
                if (common.user_id != null) {
                    listview.setAdapter(null);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mQuotation.getData(common.user_id);
                        }
                    }).start();
                }
            }
        });
        watcher = new Thread(new Runnable() {
            @Override
            public void run() {
                // One pass per login cycle: show the logged-out text, wait for a user, load its
                // data, wait for logout, then empty the list. It ends when the view is destroyed.
                while (true) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            news.setText("  您还未登入帐号:");
                        }
                    });
                    // Busy-waits without sleeping, rereading common.user_id; the interrupt check
                    // is the only way out before a user appears.
                    while (common.user_id == null) {
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                    }
                    // getData runs on its own thread so the watcher can go straight on to waiting
                    // for logout.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mQuotation.getData(common.user_id);
                        }
                    }).start();
                    while (common.user_id != null) {
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listview.setAdapter(null);
                        }
                    });
                }
            }
        });
        watcher.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the interrupt flag that both wait loops check, which ends this view's watcher; a
        // later onCreateView starts a new one.
        watcher.interrupt();
    }

}
