/*
 * Shows a list in a fragment by passing its ListView, the host activity, the progress layout and
 * the number 0 to a listviews helper, which then runs initView and initData.
 */
package com.example.administrator.RYKJMYCLFENG.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.administrator.RYKJMYCLFENG.Presenter.list.listviews;
import com.example.administrator.RYKJMYCLFENG.R;

public class CustomerService extends Fragment {

    private ListView customerservice_listView;
    private LinearLayout ll_progress;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_customerservice, container, false);
        customerservice_listView = (ListView) view.findViewById(R.id.customerservice_listView);
        ll_progress = (LinearLayout) view.findViewById(R.id.ll_progress);
        // The last argument is 0 here, while HomePage passes 6 to the same helper. initView is
        // called before initData.
        listviews listviews = new listviews(customerservice_listView,this.getActivity(),ll_progress,0);
        listviews.initView();
        listviews.initData();
        return view;
    }

}
