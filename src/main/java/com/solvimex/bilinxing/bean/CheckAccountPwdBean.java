/*
 * Carries one integer account password status; the int reads 0 when never set, and the accessor
 * names differ from the snake_case field name.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class CheckAccountPwdBean implements Serializable {
    private int account_password_status;

    public int getAccountPasswordStatus() {
        return account_password_status;
    }

    public void setAccountPasswordStatus(int account_password_status) {
        this.account_password_status = account_password_status;
    }
}
