/*
 * Declares a paged lookup of customer-service contacts, returned as a string table.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user;

public interface CustomerServiceInformation {
    /**
     * 获取客服信息
     */
    String[][] information(String PageNumber);
}
