/*
 * Declares a paged lookup of news entries, filtered by category and image flag.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user;

public interface DocumentInfo {

    /**
     * 加载统一页面
     */
    String[][] GetWebPages(String PageNumber, String classification, String img);
}
