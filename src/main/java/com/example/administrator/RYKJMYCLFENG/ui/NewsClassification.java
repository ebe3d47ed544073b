package com.example.administrator.RYKJMYCLFENG.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.Presenter.immersive.StatusBar;
import com.example.administrator.RYKJMYCLFENG.Presenter.list.listviews;
import com.example.administrator.RYKJMYCLFENG.R;

public class NewsClassification extends AppCompatActivity {
    private ListView listview;
    private LinearLayout ll_progress;
    private TextView Title;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_classification);
        StatusBar statusBar = new StatusBar(this);
        statusBar.initState();
        Title = (TextView) findViewById(R.id.Title);
        listview = (ListView) findViewById(R.id.listview);
        // The "sj" extra is a String array: [0] is the title, [1] is the list type number passed
        // to listviews as type.
        String[] titleAndType = (String[]) getIntent().getSerializableExtra("sj");
        Title.setText(titleAndType[0]);
        ll_progress = (LinearLayout) findViewById(R.id.ll_progress);
        // parseInt throws NumberFormatException if titleAndType[1] is not a plain integer.
        listviews listviews = new listviews(listview, this, ll_progress, Integer.parseInt(titleAndType[1]));
        // initView sets the listeners before initData starts the first load.
        listviews.initView();
        listviews.initData();
    }
}
