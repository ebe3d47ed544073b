package com.example.administrator.RYKJMYCLFENG.Model.user.kimg;

import com.example.administrator.RYKJMYCLFENG.common;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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

public class QuoteData {
    private HttpPost httpRequest;
    private String response;
    private String[][] rows;

    /**
     * Rows are {date, open, high, low, close, volume}. When "error" is not "0", the request fails
     * or the reply does not parse, one row is returned with only a failure message at index 0, and
     * its other columns do not exist.
     */
    public String[][] httpsj(String code) {
        httpRequest = new HttpPost(common.uri + "getStockChartInfo.php");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("code", code));
        // scale is always sent as "15". Callers cannot choose it.
        params.add(new BasicNameValuePair("scale", "15"));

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
                // A non-200 status becomes its number as text, which fails JSON parsing.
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
            if (jsonObject.getString("error").equals("0")) {
                JSONArray jArray = new JSONArray(jsonObject.getString("data"));
                rows = new String[jArray.length()][6];

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jsonData = jArray.getJSONObject(i);
                    rows[i][0] = jsonData.getString("date");
                    rows[i][1] = jsonData.getString("open");
                    rows[i][2] = jsonData.getString("high");
                    rows[i][3] = jsonData.getString("low");
                    rows[i][4] = jsonData.getString("close");
                    rows[i][5] = jsonData.getString("volume");
                }
            } else {
                rows = new String[1][1];
                rows[0][0] = "查询失败";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            rows = new String[1][1];
            rows[0][0] = "查询失败";
        }
        return rows;
    }
}
