/*
 * Passes an id to PublishImp.MyPublish and returns its reply string unchanged, running on the
 * calling thread.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.http;

import com.example.administrator.RYKJMYCLFENG.Model.user.comments.PublishImp;

public class Publishgo {
    private String id;

    public Publishgo(String id)
    {
        this.id=id;
    }

    public String hdr() {
        PublishImp publishImp = new PublishImp();
        String responseJson = publishImp.MyPublish(id);
        return responseJson;
    }
}
