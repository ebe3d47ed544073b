/*
 * Reads a string array from the MySj extra, fills eight labels and a background color from it, and
 * hands it to KLineChart, whose draw() runs on a separate thread. The delete label starts a
 * background thread that sends MySj[10] with common.UserName and common.Password through
 * delete.Data. That thread then briefly clears common.user_id, restores it and finishes the
 * activity. The array must hold at least nine entries for onCreate and eleven before the delete
 * label is tapped.
 */
package com.example.administrator.RYKJMYCLFENG.ui.MyK;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.Model.user.Quotation.delete;
import com.example.administrator.RYKJMYCLFENG.Presenter.immersive.StatusBar;
import com.example.administrator.RYKJMYCLFENG.Presenter.candle.KLineChart;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;
import com.github.mikephil.charting.charts.CandleStickChart;

/**
 * Shows one quote from the "MySj" string array extra: header text, price fields and a candlestick
 * chart built by KLineChart.
 */
public class KXT extends AppCompatActivity {
    private TextView text[] = new TextView[8];
    private String[] MySj;
    private TextView delete;
    private LinearLayout linearLayout;
    private CandleStickChart mCandleStickChart;
    private KLineChart chartLoader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kxt);
        /***
         *创建一个沉浸式状态栏
         */
        StatusBar statusBar=new StatusBar(this);
        statusBar.initState();
        /***
         * 初始化控件
         */
        text[0] = (TextView) findViewById(R.id.Type);
        text[1] = (TextView) findViewById(R.id.baifb);
        text[2] = (TextView) findViewById(R.id.zgj);
        text[3] = (TextView) findViewById(R.id.kpj);
        text[4] = (TextView) findViewById(R.id.mrj);
        text[5] = (TextView) findViewById(R.id.zdj);
        text[6] = (TextView) findViewById(R.id.mcj);
        text[7] = (TextView) findViewById(R.id.zsj);
        delete = (TextView) findViewById(R.id.delete);
        mCandleStickChart = (CandleStickChart) findViewById(R.id.kxt);
        //获取mysj的值
        Bundle bundle = this.getIntent().getExtras();
        // The caller must supply MySj. Without extras, getExtras() returns null and this line
        // throws; a missing key leaves MySj null, which fails at the first index below.
        MySj = bundle.getStringArray("MySj");
        //对于点击事件的监听
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A second tap waits until the first has put the user id back.
                        synchronized (common.class) {
                            // Runs off the main thread and inside the lock, so taps are handled
                            // one at a time and the screen closes after each.
                            new delete().Data(MySj[10], common.UserName, common.Password);
                            String id = common.user_id;
                            // While the thread sleeps, any code reading common.user_id sees null;
                            // the saved value is put back even if the sleep is interrupted.
                            common.user_id = null;
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            common.user_id = id;
                            // finish() is called from this background thread after the user id is
                            // restored.
                            finish();
                        }
                    }
                }).start();
            }
        });
        /***
         *给控件赋值
         */
        text[0].setText(" " + MySj[0] + "    " + MySj[2]);
        text[1].setText("   " + MySj[1] + "%");
        text[2].setText("最高价:" + MySj[3]);
        text[3].setText("买入价:" + MySj[5]);
        text[4].setText("开盘价:" + MySj[7]);
        text[5].setText("最低价:" + MySj[4]);
        text[6].setText("买出价:" + MySj[6]);
        text[7].setText("昨收价:" + MySj[8]);

        linearLayout = (LinearLayout) findViewById(R.id.linear);
        // MySj[1] must parse as a float or this throws NumberFormatException. A value below zero
        // picks the green background and zero or above the red one, so "-1.2" is green and "0" is
        // red.
        if (Float.parseFloat(MySj[1]) < 0) {
            linearLayout.setBackgroundColor(Color.argb(255, 78, 156, 82));
        } else {
            linearLayout.setBackgroundColor(Color.argb(255, 130, 34, 17));
        }
        // Created on the main thread in onCreate, so it is bound to the main looper.
        Handler mhandler=new Handler();
        chartLoader=new KLineChart(mCandleStickChart,mhandler,MySj);
        Thread kxt = new Thread(new Runnable() {
            @Override
            public void run() {
                // draw() runs on this new thread, not the main thread; the chart, handler and data
                // were given to the loader before the thread starts.
                chartLoader.draw();
            }
        });
        kxt.start();
    }
}
