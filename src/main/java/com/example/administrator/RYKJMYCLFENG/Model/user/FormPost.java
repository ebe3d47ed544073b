/*
 * The constructor sends the request and blocks until it finishes, then keeps the parsed reply for
 * ok, get and message, which only read that stored object and can be called any number of times. A
 * network error, a non-200 status or a body that is not JSON all leave the reply null. ok then
 * reports failure and message returns its fixed Chinese text.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user;

import com.example.administrator.RYKJMYCLFENG.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a form to one of the backend's pages under common.uri. Its replies are JSON with "error"
 * "0" on success and a "message".
 */
public class FormPost {
    /**
     * Assigned at most once, in the constructor; null means no usable reply arrived.
     */
    private JSONObject reply;

    /**
     * names and values alternate: name, value, name, value...
     */
    public FormPost(String page, String... namesAndValues) {
        HttpPost httpRequest = new HttpPost(common.uri + page);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Stops before a trailing name that has no value, so five strings give two pairs and the
        // fifth is dropped.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
        }
        try {
            httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
            // Any other status leaves reply null, so callers cannot tell it apart from a network
            // error.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                reply = new JSONObject(EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim());
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean ok() {
        // optString gives "" when "error" is absent, so a reply without that key counts as
        // failure.
        return reply != null && "0".equals(reply.optString("error"));
    }

    public String get(String name) {
        // A missing key and a missing reply both give "", so callers cannot tell them apart from
        // an empty value.
        return reply == null ? "" : reply.optString(name);
    }

    public String message() {
        return reply == null ? "网络连接失败" : reply.optString("message");
    }
}
