/*
 * Fetches the list of subscription group names from get_sub_group.php under common.uri with a
 * plain GET and returns it as a string array. Unlike the other quotation loaders, every failure
 * collapses into the same one-element array holding 查询失败. That covers network errors, a non-200
 * status, bad JSON and an error field other than "0", so the result is never null.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user.Quotation;

import com.example.administrator.RYKJMYCLFENG.common;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionMessageCategories {
    private String uri;     //url请求地址
    private HttpGet httpGet;//get方法请求
    private String responseJson;
    private String[] resultArray;

    public String[] Data() {
        uri=common.uri + "get_sub_group.php";
        httpGet = new HttpGet(uri);
        HttpClient hc = new DefaultHttpClient();
        // A request that fails leaves nothing to parse, so the parse below reports the failure.
        responseJson = "";
        try {
            HttpResponse httpResponse = hc.execute(httpGet);//执行get操作
            if (httpResponse.getStatusLine().getStatusCode() == 200){//请求成功
                responseJson= EntityUtils.toString(httpResponse.getEntity(), "UTF-8").replaceAll("\n", "").trim();
            } else {
                // The status code text, for example "404", fails the JSONObject parse below and
                // lands in the catch, which returns the 查询失败 marker.
                responseJson = "" + httpResponse.getStatusLine().getStatusCode();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONObject ja = new JSONObject(responseJson);      //解析json数据
            if (ja.getString("error").equals("0")){  //未出错时
                JSONArray jb= new JSONArray(ja.getString("sub_group_info"));
                // An empty sub_group_info gives a zero-length array, which stays distinct from the
                // one-element failure result.
                resultArray=new String[jb.length()];
                for (int i = 0; i < jb.length(); i++) {
                    resultArray[i] =jb.getString(i);
                }
            } else {  //出错
                resultArray=new String[1];
                resultArray[0]="查询失败";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            resultArray = new String[1];
            resultArray[0] = "查询失败";
        }
        return resultArray;
    }
}
