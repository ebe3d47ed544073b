/*
 * Builds the main screen. It starts MyService and applies the StatusBar setup. It then gives
 * FillViewPager five tab icons, five inflated page layouts and the title view to fill a
 * NoScrollViewPager. The accessor methods expose the pager, the icons and the activity itself.
 */
package com.example.administrator.RYKJMYCLFENG.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.Presenter.ViewPager.FillViewPager;
import com.example.administrator.RYKJMYCLFENG.Presenter.ViewPager.NoScrollViewPager;
import com.example.administrator.RYKJMYCLFENG.Presenter.immersive.StatusBar;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.Service.MyService;

public class MainActivity extends AppCompatActivity {

    private NoScrollViewPager viewPager;//不能滑动的ViewPager
    private ImageView[] image;//标签的图标
    private View[] view;//主页面的布局列表
    private TextView Title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //启动Service
        Intent intent = new Intent(this, MyService.class);
        // Runs on every onCreate; Android creates the service only once but delivers a new start
        // request each time.
        startService(intent);

        //沉浸式状态栏
        StatusBar statusBar = new StatusBar(this);
        statusBar.initState();

        //初始化页面
        //获取控件ID
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        // Icons and page layouts sit in two arrays of five, paired by index: iV1 with the home
        // page layout, iV5 with the last one.
        image = new ImageView[5];
        image[0] = (ImageView) findViewById(R.id.iV1);
        image[1] = (ImageView) findViewById(R.id.iV2);
        image[2] = (ImageView) findViewById(R.id.iV3);
        image[3] = (ImageView) findViewById(R.id.iV4);
        image[4] = (ImageView) findViewById(R.id.iV5);
        view = new View[5];
        LayoutInflater lf = LayoutInflater.from(this);
        // Inflated with no parent, so the root layout parameters in the XML are not applied at
        // this point.
        view[0] = lf.inflate(R.layout.fragment_homepage, null);
        view[1] = lf.inflate(R.layout.fragment_personal, null);
        view[2] = lf.inflate(R.layout.fragment_k, null);
        view[3] = lf.inflate(R.layout.fragment_customerservice, null);
        view[4] = lf.inflate(R.layout.fragment_tothe, null);

        //填充页面
        Title= (TextView)findViewById(R.id.Title);
        FillViewPager fillViewPager = new FillViewPager(getApplicationContext(),viewPager,image,view,Title);
        fillViewPager.fill();
    }
    //获取viewpages对象
    public NoScrollViewPager viewpagers() {
        // Null until onCreate has run.
        return viewPager;
    }
    //获取标签对象
    public ImageView[] image() {
        return image;
    }
    //返回MainActivity
    public Activity mainactivity(){return this;}
}
