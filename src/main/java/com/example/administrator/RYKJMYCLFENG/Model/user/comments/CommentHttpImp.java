/*
 * Posts a news id and page number to the comment endpoint and turns the JSON reply into one row of
 * seven strings per comment: id, news id, user id, user name, content, create time and like count.
 * When the reply's "error" field is not "0", the request fails or the reply does not parse, the
 * result is a single row whose only cell holds "查询失败". The response and rows fields are
 * overwritten on each call, so one instance should not serve two calls at once.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user.comments;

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

//查看评论实现类
public class CommentHttpImp implements CommentHttp {
    private HttpPost httpRequest;

    private String response;
    /**
     * Reassigned on every call; the returned array is this field.
     */
    private String[][] rows;
    private String uri = common.uri;

    @Override
    public String[][] commentx(String id, String page) {
        httpRequest = new HttpPost(uri + "get_comment.php");
        List<NameValuePair> params = new ArrayList<>();

        // The server reads the news id from the "news_id" form field, not "id".
        params.add(new BasicNameValuePair("news_id", id));

        params.add(new BasicNameValuePair("page", page));

        // A request that fails leaves nothing to parse, so the parse below reports the failure.
        response = "";
        try {

            httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

            HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);

            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                response = EntityUtils.toString(httpResponse.getEntity());
                // Every newline is removed, not only leading or trailing ones.
                response = response.replaceAll("\n", "");
                response = response.trim();
            } else {
                // A non-200 status becomes its number as text and fails JSON parsing.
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

                JSONObject MyHttpjson = new JSONObject(response);

                if (MyHttpjson.getString("error").equals("0")) {

                    JSONArray jArray = new JSONArray(MyHttpjson.getString("comment_info"));

                    // Seven columns in the fixed order above; an empty "comment_info" array gives
                    // a zero-length result, not the failure row.
                    rows = new String[jArray.length()][7];

                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject jsonData = jArray.getJSONObject(i);

                        rows[i][0] = jsonData.getString("id");
                        rows[i][1] = jsonData.getString("news_id");
                        rows[i][2] = jsonData.getString("user_id");
                        rows[i][3] = jsonData.getString("user_name");
                        rows[i][4] = jsonData.getString("content");
                        rows[i][5] = jsonData.getString("create_time");
                        rows[i][6] = jsonData.getString("like_num");

                    }

                } else {

                    // Failure is reported in the data itself, so callers must check rows[0].length
                    // or the text before reading other columns.
                    rows = new String[1][1];
                    rows[0][0] = "查询失败";

                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A missing key in any item also discards the rows already filled and returns the
                // failure row.
                rows = new String[1][1];
                rows[0][0] = "查询失败";
            }
            return rows;

        }


}
