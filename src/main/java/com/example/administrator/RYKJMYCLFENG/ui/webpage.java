/*
 * Shows a server page as the header of a comment list and lets a logged-in user add a comment. The
 * path in the uri extra is appended to common.uri and loaded into a WebView inflated from
 * webpagex, and that view becomes the ListView header. MyComment then fills the list for the id
 * extra. Tapping Publish sends users without common.UserName to the login screen and everyone else
 * to MPublishing with the id.
 */
package com.example.administrator.RYKJMYCLFENG.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.RYKJMYCLFENG.Presenter.immersive.StatusBar;
import com.example.administrator.RYKJMYCLFENG.Presenter.list.MyComment;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;

public class webpage extends AppCompatActivity
{
    private ListView listview;
    private String id;
    private LinearLayout ll_progress;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webpage);
        //沉浸式头部
        StatusBar statusBar=new StatusBar(this);
        statusBar.initState();
        // The extras must be present: a null Bundle throws on the next call, and a missing uri key
        // puts the text null into the address.
        Bundle bundle=this.getIntent().getExtras();
        //url
        String url=bundle.getString("uri");
//获取地址基类
        String uri=common.uri+url;
        id=bundle.getString("id");
        //静态布局转换View
        View v=View.inflate(this, R.layout.webpagex,null);
        //获取WebView控件
        WebView webview=(WebView)v.findViewById(R.id.webview);
        //加载网页
        webview.loadUrl(uri);
        //listview控件
        listview=(ListView)findViewById(R.id.listview);
        ll_progress=(LinearLayout)findViewById(R.id.ll_progress);
//添加webview头部
        try{
            // Any exception from clearing the adapter or adding the header is swallowed, and the
            // list is then left without the page header.
            listview.setAdapter(null);
            listview.addHeaderView(v);
        }catch(Exception e){
        }
        // MyComment receives the list, the progress container, a Handler made on the main thread
        // and the news id; initView is called before initData.
        MyComment MyComment = new MyComment(listview, this, ll_progress, new Handler(),id);
        MyComment.initView();
        MyComment.initData();
        //发表评论
        final TextView Publish=(TextView)findViewById(R.id.Publish);
        Publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                //发表
                if(common.UserName==null)
                {
                    // Only a null common.UserName counts as logged out; an empty name still goes
                    // to the publishing screen.
                    Toast.makeText(webpage.this,"请先登入帐号在来发表评论把！",Toast.LENGTH_SHORT).show();
                    //转到到登入界面
                    Intent intent= new Intent(webpage.this, com.example.administrator.RYKJMYCLFENG.ui.longs.class);
                    startActivity(intent);
                }
                else
                {
                    //转页面
                    Intent intent = new Intent(webpage.this, MPublishing.class);
                    //传递值
                    intent.putExtra("news_id",id);
                    // The id from this page's extras is passed to MPublishing under the key
                    // news_id.
                    webpage.this.startActivity(intent);
                }
            }
        });
    }
}
