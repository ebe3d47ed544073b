/*
 * Posts a comment on a news item. When Publish is tapped, the news_id extra from the launching
 * Intent, common.user_id and the typed text go to PublishComment on a background thread. The
 * result comes back to the UI thread through a Handler, and any non-null reply counts as success.
 */
package com.example.administrator.RYKJMYCLFENG.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.RYKJMYCLFENG.Presenter.http.PublishComment;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;

public class MPublishing extends AppCompatActivity {
    private String news_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publishing_interface);
        // The launching Intent must carry extras containing "news_id"; getExtras returns null when
        // there are none.
        Bundle extras = getIntent().getExtras();
        news_id=extras.getString("news_id");
        TextView Publish = (TextView) findViewById(R.id.Publish);
        final EditText et_username = (EditText) findViewById(R.id.et_username);
        final Handler handler=new Handler();
        Publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Each tap starts a new thread and a new request carrying the field's
                        // current text.
                        PublishComment publishComment = new PublishComment(news_id, common.user_id, "" + et_username.getText());
                        final String reply = publishComment.hdr();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (reply != null){
                                    Toast.makeText( MPublishing.this, "评论发表成功", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText( MPublishing.this, "评论发表失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }
}
