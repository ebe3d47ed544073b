/*
 * All setup happens once in onCreate, from the two intent extras. The video is told to start at
 * once, and a system MediaController offers pause and seek.
 */
package com.example.administrator.RYKJMYCLFENG.ui.Vidao;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.administrator.RYKJMYCLFENG.Presenter.immersive.StatusBar;
import com.example.administrator.RYKJMYCLFENG.R;

/**
 * Plays the video at the "mUrls" extra under the "mTitle" title.
 */
public class MyVidaoView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_vidao_view);
        StatusBar statusBar = new StatusBar(this);
        statusBar.initState();
        TextView Title = (TextView) findViewById(R.id.Title);
        Title.setText(getIntent().getStringExtra("mTitle"));
        VideoView video = (VideoView) findViewById(R.id.video);
        // The controller lets the user pause and seek, and it shows over this VideoView.
        video.setMediaController(new MediaController(this));
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("mUrls")));
        // Called right after the URI is set. VideoView begins playing once the stream is prepared,
        // not before.
        video.start();
    }
}
