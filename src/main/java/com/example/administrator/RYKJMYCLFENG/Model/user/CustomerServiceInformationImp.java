/*
 * Posts a page number to the server's customer-service endpoint, parses the JSON reply and turns
 * it into a table with one row per contact. The single method runs two stages in order: a blocking
 * HTTP POST that leaves the reply text in responseJson, then a parse that fills resultTable. A
 * transport error, a non-200 status or a malformed reply each ends in a one-row, one-column table
 * holding the 查询失败 marker, so the method never returns null.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user;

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

public class CustomerServiceInformationImp implements CustomerServiceInformation {
    private HttpPost httpRequest;
    private String responseJson;
    /**
     * Reassigned on every call; the array returned is this same reference.
     */
    private String[][] resultTable;
    private String uri = common.uri;

    @Override
    public String[][] information(String PageNumber) {
        httpRequest = new HttpPost(uri + "get_services.php");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("page", PageNumber));
        // A request that fails leaves nothing to parse, so the parse below reports the failure.
        responseJson = "";
        try {
            httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse httpResponse = new DefaultHttpClient().execute(
                    httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                responseJson = EntityUtils.toString(httpResponse.getEntity())
                        .replaceAll("\n", "").trim();
            } else {
                // A non-200 status is stored as its bare number, such as "500". That text is not a
                // JSON object, so the constructor below throws and the catch returns the failure
                // marker.
                responseJson = "" + httpResponse.getStatusLine().getStatusCode();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject ja = new JSONObject(responseJson);
            // Success needs an error field whose string form is "0"; any other value gives the
            // marker without reading kfinfo.
            if (ja.getString("error").equals("0")) {
                JSONArray jb = new JSONArray(ja.getString("kfinfo"));
                // Each row is [name, qq, detailed], so two contacts give a 2x3 table. An empty
                // kfinfo array gives a zero-row table rather than the marker, so success rows have
                // length 3 and the failure row has length 1.
                resultTable = new String[jb.length()][3];
                for (int i = 0; i < jb.length(); i++) {
                    JSONObject object = jb.getJSONObject(i);
                    resultTable[i][0] = object.getString("name");
                    resultTable[i][1] = object.getString("qq");
                    resultTable[i][2] = object.getString("detailed");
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
