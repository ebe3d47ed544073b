/*
 * Builds the home tab: a ListView whose header is a separate inflated view. The header holds an
 * image pager, gold and silver quote rows, and four shortcut panels. The image pager starts on a
 * background thread, each quote row goes to a MetalData instance, and each panel opens another
 * screen through onclickImp. The header is attached before the listviews helper (mode 6) fills the
 * list.
 */
package com.example.administrator.RYKJMYCLFENG.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.Presenter.Onclick.onclickImp;
import com.example.administrator.RYKJMYCLFENG.Presenter.Onclick.setfs;
import com.example.administrator.RYKJMYCLFENG.Presenter.ViewPager.ImageViewPager.ImageViewPager;
import com.example.administrator.RYKJMYCLFENG.Presenter.http.MetalData;
import com.example.administrator.RYKJMYCLFENG.Presenter.list.listviews;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.ui.EconomicCalendar;
import com.example.administrator.RYKJMYCLFENG.ui.ExpertColumn.ExpertColumn;
import com.example.administrator.RYKJMYCLFENG.ui.NewsClassification;
import com.example.administrator.RYKJMYCLFENG.ui.Vidao.MyVidaoList;

public class HomePage extends Fragment {

    private ListView listview;
    private Handler handler;
    /**
     * Four shortcut panels, all found in the header view v, not in the fragment layout.
     */
    private LinearLayout lEconomicCalendar, DailyHeadlines, FinancialNews, GoldHeadlines;
    /**
     * Five TextViews per metal, in the fixed index order 0 to 4 used by the findViewById calls
     * below. Each array goes to MetalData as a whole.
     */
    private TextView[] gold, silver;
    private ViewPager viewPager;
    private LinearLayout ll_progress;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_homepage, container, false);
        // Inflated without a parent because it is later added to the list with addHeaderView, not
        // into the fragment layout.
        final View v = inflater.inflate(R.layout.hom_list_h, null);
        final ViewGroup  group = (ViewGroup) v.findViewById(R.id.viewGroup);
        viewPager = (ViewPager) v.findViewById(R.id.viewPager);
        // ScrollPictures runs on a new thread. viewPager and group come from the header, so they
        // exist before the thread starts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new ImageViewPager(getActivity(), viewPager, group).ScrollPictures();
            }
        }).start();
        gold = new TextView[5];
        silver = new TextView[5];
        gold[0] = (TextView) v.findViewById(R.id.jing);
        gold[1] = (TextView) v.findViewById(R.id.kpx);
        gold[2] = (TextView) v.findViewById(R.id.zgx);
        gold[3] = (TextView) v.findViewById(R.id.zdx);
        gold[4] = (TextView) v.findViewById(R.id.spx);
        silver[0] = (TextView) v.findViewById(R.id.ying);
        silver[1] = (TextView) v.findViewById(R.id.kpy);
        silver[2] = (TextView) v.findViewById(R.id.zgy);
        silver[3] = (TextView) v.findViewById(R.id.zdy);
        silver[4] = (TextView) v.findViewById(R.id.spy);
        // A single Handler, created on the main thread, is shared by the gold and silver loaders.
        handler = new Handler();
        // The same class is used for both metals, selected by the code "j" or "y". Each instance
        // writes into its own array of five views.
        new MetalData("j", handler, gold).go();
        new MetalData("y", handler, silver).go();
        listview = (ListView) view.findViewById(R.id.listview);
        lEconomicCalendar = (LinearLayout) v.findViewById(R.id.EconomicCalendar);
        DailyHeadlines = (LinearLayout) v.findViewById(R.id.DailyHeadlines);
        FinancialNews = (LinearLayout) v.findViewById(R.id.FinancialNews);
        GoldHeadlines = (LinearLayout) v.findViewById(R.id.GoldHeadlines);
        ll_progress = (LinearLayout) view.findViewById(R.id.ll_progress);
        onclickImp onclickImp = new onclickImp();
        // This intent, bundle and titleAndType array are created once and reused on every
        // GoldHeadlines click. Each click rewrites the same two values under "sj".
        final Intent intent = new Intent(HomePage.this.getActivity(), NewsClassification.class);
        final Bundle bundle = new Bundle();
        final String[] titleAndType = new String[2];
        // Each of the four panels opens its own screen. Only GoldHeadlines passes extras, and the
        // other three start plain intents.
        onclickImp.LinearLayoutonclick(lEconomicCalendar, new setfs() {
            @Override
            public void onClick() {
                Intent intent = new Intent(HomePage.this.getActivity(), EconomicCalendar.class);
                startActivity(intent);
            }
        });

        onclickImp.LinearLayoutonclick(DailyHeadlines, new setfs() {
            @Override
            public void onClick() {
                Intent mv = new Intent(HomePage.this.getActivity(), MyVidaoList.class);
                startActivity(mv);
            }
        });

        onclickImp.LinearLayoutonclick(FinancialNews, new setfs() {
            @Override
            public void onClick() {
                Intent mv = new Intent(HomePage.this.getActivity(), ExpertColumn.class);
                startActivity(mv);
            }
        });

        onclickImp.LinearLayoutonclick(GoldHeadlines, new setfs() {
            @Override
            public void onClick() {
                titleAndType[0] = "黄金头条";
                titleAndType[1] = "5";
                // The array stored under "sj" holds the title in slot 0 and the type "5" in slot
                // 1.
                bundle.putSerializable("sj", titleAndType);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The header must be added before listviews sets its own adapter below. Any exception from
        // these two calls is ignored, and the list is then shown without the header.
        try{
            listview.setAdapter(null);
            listview.addHeaderView(v);
        }catch(Exception e){

        }

        // Runs after the header is added. The 6 selects this helper's mode for the home list.
        listviews listviews = new listviews(listview,this.getActivity(),ll_progress,6);
        listviews.initView();
        listviews.initData();
        return view;
    }
}
