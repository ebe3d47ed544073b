/*
 * Contract for fetching a category's videos as rows of text fields.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user.OnlineVideo;

public interface VideoData {

    public String[][] videoInformation(String cluri);


}
