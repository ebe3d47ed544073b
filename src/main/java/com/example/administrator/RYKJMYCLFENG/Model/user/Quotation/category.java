/*
 * Loads one page of quote entries for a subscription group from get_sub_info.php under common.uri
 * and returns them as an eleven-column string table. Data posts page and group as UTF-8 form
 * fields and keeps the body only on a 200 response. It then reads a JSON object whose error field
 * must be "0" and whose data field holds the entries. Null comes back both when the page has no
 * entries and when the response cannot be parsed, while a server-reported error gives a single
 * 查询失败 cell.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user.Quotation;

import com.example.administrator.RYKJMYCLFENG.common;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class category {
    private HttpPost httpRequest;
    private String responseJson;
    private String[][] resultRows;
    public String[][] Data(String page,String group ) {
        httpRequest = new HttpPost(common.uri + "get_sub_info.php");//ip地址
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("page",page));
        params.add(new BasicNameValuePair("group",group));
        // A request that fails leaves nothing to parse, so the parse below reports the failure.
        responseJson = "";
        try {
            HttpEntity httpEntity = new UrlEncodedFormEntity(params,"UTF-8");  //文本编码格式
            httpRequest.setEntity(httpEntity);//设置httpPost请求对象的属性

            HttpClient httpClient=new DefaultHttpClient();//创建httpClient对象
            HttpResponse httpResponse = httpClient.execute(httpRequest);//执行请求并获得响应
            if (httpResponse.getStatusLine().getStatusCode() == 200){
             // The body is decoded without a fixed charset, unlike the UTF-8 passed in
             // SubscriptionMessageCategories.
             responseJson= EntityUtils.toString(httpResponse.getEntity()).replaceAll("\n", "").trim();
            } else {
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
            if (ja.getString("error").equals("0")){  //未出错时
                JSONArray jb= new JSONArray(ja.getString("data"));
                // An empty data array returns null at once, so an empty page and a failed parse
                // look the same to the caller; the resultRows field keeps whatever an earlier call
                // left in it.
                if (jb.length()==0){   //查询不到数据时
                    return null;
                }
                // Columns 0 to 9 match MySubscribeImp one for one, but column 10 holds the entry's
                // id rather than a user_sub_id.
                resultRows=new String[jb.length()][11];
                for (int i = 0; i < jb.length(); i++) {
                    JSONObject object=jb.getJSONObject(i);
                    resultRows[i][0] = object.getString("name");
                    resultRows[i][1] = object.getString("change");
                    resultRows[i][2] = object.getString("new");
                    resultRows[i][3] = object.getString("high");
                    resultRows[i][4] = object.getString("low");
                    resultRows[i][5] = object.getString("buy");
                    resultRows[i][6] = object.getString("sell");
                    resultRows[i][7] = object.getString("open");
                    resultRows[i][8] = object.getString("yester");
                    resultRows[i][9] = object.getString("code");
                    resultRows[i][10] = object.getString("id");

                }
            } else {  //出错
                resultRows=new String[1][1];
                resultRows[0][0]="查询失败";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Also reached for a failed or non-200 request, since an empty body or a bare status
            // code such as "500" is not a JSON object.
            resultRows = null;
        }

        return resultRows;
    }
}
