/*
 * Read-only record except for status, the one field with a setter, so callers can change status in
 * place after loading. Amounts and timestamps are strings that callers parse, while to_user_id is
 * an int that reads 0 when never set.
 */
package com.solvimex.bilinxing.bean;

public class FinanceBuyOderbean {
    private UserBean user_info;
    private String created_at;
    private String amount;
    private String status;
    private String order_id;
    private UserBean to_user_info;
    private int to_user_id;

    public UserBean getUser_info() {
        return user_info;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public UserBean getTo_user_info() {
        return to_user_info;
    }

    public int getTo_user_id() {
        return to_user_id;
    }
}
