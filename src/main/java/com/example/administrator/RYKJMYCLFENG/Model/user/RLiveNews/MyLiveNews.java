package com.example.administrator.RYKJMYCLFENG.Model.user.RLiveNews;

import com.example.administrator.RYKJMYCLFENG.common;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLiveNews {

    private HttpPost httpRequest = null;
    private String response;
    private String[][] rows;

    /**
     * Returns one row per news item as {title, formatted time, id}, or null when the server's
     * "error" field is not "0", the request fails or the reply does not parse.
     */
    public String[][] Data(String tag) {
        httpRequest = new HttpPost(common.uri + "getNewsLive.php");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("tag", tag));
        // A request that fails leaves nothing to parse, so the parse below reports the failure.
        response = "";
        try {
            httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                response = EntityUtils.toString(httpResponse.getEntity());
                response = response.replaceAll("\n", "");
                response = response.trim();
            } else {
                // A non-200 status is stored as its number, for example "404". That text fails
                // JSON parsing and the catch below returns null.
                response = "" + httpResponse.getStatusLine().getStatusCode();
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.getString("error").equals("0")) {
                return null;
            }
            JSONArray jArray = new JSONArray(jsonObject.getString("data"));
            rows = new String[jArray.length()][3];
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jsonData = jArray.getJSONObject(i);
                rows[i][0] = jsonData.getString("title");

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // "time" is in Unix seconds, so it is multiplied by 1000 to get Date milliseconds.
                // It is formatted in the device's default time zone.
                long seconds = Long.parseLong(jsonData.getString("time"));
                Date date = new Date(seconds * 1000L);
                rows[i][1] = formatter.format(date);

                rows[i][2] = jsonData.getString("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            rows = null;
        }
        return rows;
    }
}
