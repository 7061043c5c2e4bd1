/*
 * Read-only record in which amount is an int defaulting to 0, while created_at and type stay
 * strings that may be null.
 */
package com.solvimex.bilinxing.bean;

public class FinanceProxyBean {
    private String created_at;
    private String type;
    private UserBean to_user_info;
    private int amount;

    public String getCreated_at() {
        return created_at;
    }

    public String getType() {
        return type;
    }

    public UserBean getTo_user_info() {
        return to_user_info;
    }

    public int getAmount() {
        return amount;
    }
}
