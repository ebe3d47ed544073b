/*
 * Shows a video list for one of five channels, and only for a signed-in user. If common.UserName
 * is null, it shows a toast, opens the longs activity and finishes itself. Otherwise it builds one
 * MyVidao from a main-thread Handler, the ListView and the progress layout, and loads the first
 * channel at once. Each of the five tab TextViews then does two things on click: it calls text to
 * recolour the tabs, and it starts a new background thread that calls getData with that tab's
 * fixed channel string.
 */
package com.example.administrator.RYKJMYCLFENG.ui.Vidao;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.RYKJMYCLFENG.Presenter.list.MyVidao;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;
import com.example.administrator.RYKJMYCLFENG.ui.longs;

public class MyVidaoList extends AppCompatActivity{
    /**
     * List that MyVidao fills. It is found in onCreate and then handed to MyVidao.
     */
    private ListView listview;
    private LinearLayout ll_progress;
    /**
     * Single loader shared by the first load and all five tab handlers. It stays null when the
     * user is sent to the login screen instead.
     */
    private  MyVidao myVidao;
    /**
     * Tabs 0 to 4 in left-to-right order. The index matches the digit passed to text.
     */
    public TextView text0,text1,text2,text3,text4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_video);
        text0 = (TextView)findViewById(R.id.text0);
        text1 = (TextView)findViewById(R.id.text1);
        text2 = (TextView)findViewById(R.id.text2);
        text3 = (TextView)findViewById(R.id.text3);
        text4 = (TextView)findViewById(R.id.text4);
        listview = (ListView)findViewById(R.id.listview);
        ll_progress = (LinearLayout) findViewById(R.id.ll_progress);
        // This Handler is created on the main thread inside onCreate, so it is tied to the main
        // looper. MyVidao receives it together with the views it works on.
        final Handler handler = new Handler();
        if(common.UserName == null){
            Toast.makeText(this, "请先登入帐号，才能看见信息", Toast.LENGTH_SHORT).show();
            final Intent intent = new Intent(this, longs.class);
            startActivity(intent);
            // finish runs right after startActivity, so going back from the login screen does not
            // return here. No loader or listeners are set up on this path.
            finish();
        }else{
            myVidao = new MyVidao(handler,listview,this,ll_progress);
            // First load of tab 0's channel. text is not called, so the tab backgrounds stay as
            // the layout sets them until the first click.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    myVidao.getData("环球辛闻社");
                }
            }).start();
            text0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text("0");
                    // Every click starts its own thread. All these threads call getData on the
                    // same myVidao instance.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            myVidao.getData("环球辛闻社");
                        }
                    }).start();
                }
            });
            text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text("1");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            myVidao.getData("财经babala");
                        }
                    }).start();
                }
            });
            text2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text("2");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            myVidao.getData("华尔街时刻");
                        }
                    }).start();
                }
            });
            text3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text("3");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            myVidao.getData("时事辛说");
                        }
                    }).start();
                }
            });
            text4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text("4");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            myVidao.getData("财经街坊");
                        }
                    }).start();
                }
            });
        }
    }

    /**
     * Marks one tab as selected by its digit, from "0" to "4". That tab gets the darker colour
     * (19,21,25), and the other four get (35,42,58). For example, text("2") darkens only text2.
     * Any other string, or null, matches no branch and leaves all colours unchanged.
     */
    public void text(String x){
        if("0".equals(x)){
            this.text0.setBackgroundColor(Color.argb(255,19,21,25));
            this.text1.setBackgroundColor(Color.argb(255,35,42,58));
            this.text2.setBackgroundColor(Color.argb(255,35,42,58));
            this.text3.setBackgroundColor(Color.argb(255,35,42,58));
            this.text4.setBackgroundColor(Color.argb(255,35,42,58));
        }else if("1".equals(x)){
            this.text0.setBackgroundColor(Color.argb(255,35,42,58));
            this.text1.setBackgroundColor(Color.argb(255,19,21,25));
            this.text2.setBackgroundColor(Color.argb(255,35,42,58));
            this.text3.setBackgroundColor(Color.argb(255,35,42,58));
            this.text4.setBackgroundColor(Color.argb(255,35,42,58));
        }else if("2".equals(x)) {
            this.text0.setBackgroundColor(Color.argb(255,35,42,58));
            this.text1.setBackgroundColor(Color.argb(255,35,42,58));
            this.text2.setBackgroundColor(Color.argb(255,19,21,25));
            this.text3.setBackgroundColor(Color.argb(255,35,42,58));
            this.text4.setBackgroundColor(Color.argb(255,35,42,58));
        }else if("3".equals(x)) {
            this.text0.setBackgroundColor(Color.argb(255,35,42,58));
            this.text1.setBackgroundColor(Color.argb(255,35,42,58));
            this.text2.setBackgroundColor(Color.argb(255,35,42,58));
            this.text3.setBackgroundColor(Color.argb(255,19,21,25));
            this.text4.setBackgroundColor(Color.argb(255,35,42,58));
        }else if("4".equals(x)){
            this.text0.setBackgroundColor(Color.argb(255,35,42,58));
            this.text1.setBackgroundColor(Color.argb(255,35,42,58));
            this.text2.setBackgroundColor(Color.argb(255,35,42,58));
            this.text3.setBackgroundColor(Color.argb(255,35,42,58));
            this.text4.setBackgroundColor(Color.argb(255,19,21,25));
        }
    }
}
