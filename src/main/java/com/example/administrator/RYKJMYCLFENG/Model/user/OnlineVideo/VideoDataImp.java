/*
 * Fetches a video list for a category label and flattens it into a table of strings.
 * videoInformation first calls Muri to pick the feed address into the uri field, then issues a
 * GET. It keeps the body only on a 200 response and parses it as a JSON array, with one six-column
 * row per element. Any failure along the way, whether network, status or a missing key, ends in a
 * null result rather than an exception.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user.OnlineVideo;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoDataImp implements VideoData {
    private String uri;     //url请求地址
    private HttpGet httpGet;//get方法请求
    private String responseJson;
    private String[][] resultRows;

    @Override
    public String[][] videoInformation(String cluri) {

        // Muri must run first because the GET below reads uri; a label that matches no branch
        // leaves uri at whatever an earlier call on this instance set.
        Muri(cluri);        //获取相应分类的请求地址
        httpGet = new HttpGet(uri);
        HttpClient hc = new DefaultHttpClient();
        // A request that fails leaves nothing to parse, so the parse below reports the failure.
        responseJson = "";
        try {
            HttpResponse httpResponse = hc.execute(httpGet);//执行get操作
            if (httpResponse.getStatusLine().getStatusCode() == 200){//请求成功
                responseJson= EntityUtils.toString(httpResponse.getEntity(), "UTF-8").replaceAll("\n", "").trim();
            } else {
                // A non-200 status becomes its bare code, for example "404", which is not a JSON
                // array, so the parse below throws and the method returns null.
                responseJson = "" + httpResponse.getStatusLine().getStatusCode();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONArray jb= new JSONArray(responseJson);      //解析json数据
            // Columns are 0 title, 1 thumb, 2 video_url, 3 desc, 4 time_show and 5 time_humans; an
            // empty array "[]" yields a zero-row table, not null.
            resultRows=new String[jb.length()][6];
            for (int i = 0; i < jb.length(); i++) {
                JSONObject object= jb.getJSONObject(i);
                resultRows[i][0] = object.getString("title");
                resultRows[i][1] = object.getString("thumb");
                resultRows[i][2] = object.getString("video_url");
                resultRows[i][3] = object.getString("desc");
                resultRows[i][4] = object.getString("time_show");
                resultRows[i][5] = object.getString("time_humans");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Also reached when any element lacks one of the six keys, which discards the rows
            // already filled.
            resultRows = null;
        }
        return resultRows;
    }
    /*
    * 获取相应分类的请求地址
    * */
    public void Muri(String cluri){

        if ("主页".equals(cluri)){
            uri="https://v.jin10.com/datas/index/main.json";
        }else if ("环球辛闻社".equals(cluri)){
            uri="https://v.jin10.com/datas/cate/11/p6.json?v=1503284536254";
        }else if ("财经babala".equals(cluri)){
            uri="https://v.jin10.com/datas/cate/9/p5.json?v=1503284607402";
        }else if ("华尔街时刻".equals(cluri)){
            uri="https://v.jin10.com/datas/cate/16/p5.json?v=1503284665627";
        }else if ("时事辛说".equals(cluri)){
            uri="https://v.jin10.com/datas/cate/20/p3.json?v=1503284716627";
        }else if ("财经街坊".equals(cluri)){
            uri="https://v.jin10.com/datas/cate/17/p15.json?v=1503284756660";
        }
    }
}
