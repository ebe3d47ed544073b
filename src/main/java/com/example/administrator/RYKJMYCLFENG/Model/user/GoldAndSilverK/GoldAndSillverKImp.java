/*
 * Fetches daily candlestick data for gold or silver from a remote JSONP endpoint and returns only
 * the latest candle as a single five-column row. The body is downloaded and its callback wrapper
 * stripped. The JSON's last timestamp then picks which entry of the list object to read. Results
 * are kept in the public rows and lastSeconds fields as well as returned. On a JSON error, rows
 * becomes null rather than a marker table.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user.GoldAndSilverK;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoldAndSillverKImp implements GoldAndSilverK {
    private HttpGet httpGet;
    public String[][] rows;
    public long lastSeconds;

    @Override
    public String[][] Data(String MetalType) {
        String uri = "";
        String result = "";
        // "j" selects gold and "y" selects silver; any other value leaves the URI empty.
        if (MetalType.equals("j")) {
            uri = "https://news1.hx9999.com/candlestick/get_candlestick_data?type=gold&time_type=1day&mt=1502344160064&callback=jQuery183032433067858007414_1502344160015&_=1502344160067";
        } else if (MetalType.equals("y")) {
            uri = "https://news1.hx9999.com/candlestick/get_candlestick_data?type=silver&time_type=1day&mt=1502677645281&callback=jQuery18306582368017978593_1502677645237&_=1502677645283";
        }

        httpGet = new HttpGet(uri);
        HttpClient hc = new DefaultHttpClient();
        // A request that fails leaves nothing to parse, so the parse below reports the failure.
        result = "";
        try {
            HttpResponse httpResponse = hc.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8")
                        .replaceAll("\n", "").trim();
            } else {
                result = "" + httpResponse.getStatusLine().getStatusCode();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 去掉 JSONP 回调包装
        for (int x = 0; x < result.length(); x++) {
            // Keeps the text after the first "(" minus its final character, so cb({...}) becomes
            // {...}. Input with no "(", such as an empty failed reply, passes through unchanged.
            if ("(".equals(result.substring(x, x + 1))) {
                result = result.substring(x + 1, result.length() - 1);
                break;
            }
        }
        try {
            JSONObject ja = new JSONObject(result);
            String last = ja.getString("last");

            // last is in milliseconds while list keys use seconds, so last "86400000" gives
            // lastSeconds 86400 and the key "K86400". lastSeconds is set before the lookup, so it
            // holds the new value even when that key is missing and rows ends up null.
            lastSeconds = Long.parseLong(last) / 1000;
            JSONObject jb = new JSONObject(ja.getString("list"));
            rows = new String[1][5];
            JSONArray object = new JSONArray(jb.getString("K" + lastSeconds));
            rows[0][0] = object.getString(0);// 时间
            rows[0][1] = object.getString(1);// 开盘
            rows[0][2] = object.getString(2);// 最高价
            rows[0][3] = object.getString(3);// 最低价
            rows[0][4] = object.getString(4);// 收盘
        } catch (JSONException e) {
            e.printStackTrace();
            rows = null;
        }
        return rows;
    }
}
