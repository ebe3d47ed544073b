/*
 * Fetches video rows for a category through VideoDataImp and returns them unchanged. Unlike the
 * other fetch wrappers here, it makes no failure check.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.http;

import com.example.administrator.RYKJMYCLFENG.Model.user.OnlineVideo.VideoDataImp;

public class mv {
    private String category;

    public mv(String category) {
        this.category=category;
    }

    public String[][] hdr() {
        VideoDataImp videoDataImp = new VideoDataImp();
        String[][] responseJson = videoDataImp.videoInformation(category);
        return responseJson;
    }
}
