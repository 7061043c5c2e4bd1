/*
 * Holds four String values, two finance figures, a consumer user value and a balance, behind plain
 * getters and setters, and implements Serializable.
 */
package com.solvimex.bilinxing.business.my.union.bean;

import java.io.Serializable;

public class UnionPresidentServiceBean implements Serializable {

    /**
     * The finance values are Strings, so arithmetic needs parsing first, and any of them stays
     * null if its setter is never called.
     */
    private String day_finance;
    private String month_finance;
    private String consumer_user;
    /**
     * kk_balance is also a String, returned exactly as it was set.
     */
    private String kk_balance;

    public String getDay_finance() {
        return day_finance;
    }

    public void setDay_finance(String day_finance) {
        this.day_finance = day_finance;
    }

    public String getMonth_finance() {
        return month_finance;
    }

    public void setMonth_finance(String month_finance) {
        this.month_finance = month_finance;
    }

    public String getConsumer_user() {
        return consumer_user;
    }

    public void setConsumer_user(String consumer_user) {
        this.consumer_user = consumer_user;
    }

    public String getKk_balance() {
        return kk_balance;
    }

    public void setKk_balance(String kk_balance) {
        this.kk_balance = kk_balance;
    }
}
