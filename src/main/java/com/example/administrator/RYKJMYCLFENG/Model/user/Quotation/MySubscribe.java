/*
 * Contract for loading one user's subscriptions as rows of string fields.
 */
package com.example.administrator.RYKJMYCLFENG.Model.user.Quotation;

public interface MySubscribe {
    public String[][] Data(String user_id);
}
