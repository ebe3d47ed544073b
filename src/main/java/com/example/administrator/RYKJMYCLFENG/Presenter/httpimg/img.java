package com.example.administrator.RYKJMYCLFENG.Presenter.httpimg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one picture; call DonImage() off the UI thread.
 */
public class img {
    private String url;

    public img(String url) {
        this.url = url;
    }

    /**
     * The picture at url, or null when it could not be fetched or decoded.
     */
    public Bitmap DonImage() {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
