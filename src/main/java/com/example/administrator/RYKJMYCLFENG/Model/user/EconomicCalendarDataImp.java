/*
 * Downloads the economic calendar for a given day from a remote JSON feed over HTTP GET and
 * flattens each event into an eight-column string row. The request stage leaves the body in
 * responseJson, decoded explicitly as UTF-8. The parse stage expects a top-level JSON array rather
 * than an object with an error flag. A failed request, a non-200 status, malformed JSON or an
 * empty array all produce a one-cell 查询失败 table.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EconomicCalendarDataImp implements EconomicCalendarData {
    private HttpGet httpGet;
    private String uri;
    private String responseJson;
    private String[][] resultTable;

    @Override
    public String[][] Data(String year, String month, String day) {
        // Year, month and day become path segments, not query parameters. Month and day are joined
        // back to back with no separator, so any zero padding the caller passes goes into the path
        // as it is.
        uri = "https://rili.jin10.com/datas/" + year + "/" + month + day + "/economics.json";
        httpGet = new HttpGet(uri);
        HttpClient hc = new DefaultHttpClient();
        // A request that fails leaves nothing to parse, so the parse below reports the failure.
        responseJson = "";
        try {
            HttpResponse httpResponse = hc.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                responseJson = EntityUtils.toString(httpResponse.getEntity(), "UTF-8")
                        .replaceAll("\n", "").trim();
            } else {
                responseJson = "" + httpResponse.getStatusLine().getStatusCode();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONArray jsonArray = new JSONArray(responseJson);
            // Unlike the other lookups, an empty event list is treated as a failure rather than
            // returned as a zero-row table.
            if (jsonArray.length() != 0) {
                // Columns are title, publictime, time_show, country, star, previous, consensus and
                // actual. A key missing from any event throws, and the catch replaces the whole
                // table with the marker.
                resultTable = new String[jsonArray.length()][8];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);//[] 数组 值的集合
                    resultTable[i][0] = jsonObject.getString("title");
                    resultTable[i][1] = jsonObject.getString("publictime");
                    resultTable[i][2] = jsonObject.getString("time_show");
                    resultTable[i][3] = jsonObject.getString("country");
                    resultTable[i][4] = jsonObject.getString("star");
                    resultTable[i][5] = jsonObject.getString("previous");
                    resultTable[i][6] = jsonObject.getString("consensus");
                    resultTable[i][7] = jsonObject.getString("actual");
                }
            } else {
                resultTable = new String[1][1];
                resultTable[0][0] = "查询失败";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            resultTable = new String[1][1];
            resultTable[0][0] = "查询失败";
        }
        return resultTable;
    }
}
