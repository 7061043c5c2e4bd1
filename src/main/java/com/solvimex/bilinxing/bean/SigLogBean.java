/*
 * Holds two lists of MyUnHistroyBean entries, renew_log and sign_log, with plain accessors; both
 * start null, so a list that was never set stays null rather than empty.
 */
package com.solvimex.bilinxing.bean;

import java.util.ArrayList;

public class SigLogBean {

    private ArrayList<MyUnHistroyBean> renew_log;
    private ArrayList<MyUnHistroyBean> sign_log;

    public ArrayList<MyUnHistroyBean> getSign_log() {
        return sign_log;
    }

    public void setSign_log(ArrayList<MyUnHistroyBean> sign_log) {
        this.sign_log = sign_log;
    }

    public ArrayList<MyUnHistroyBean> getRenew_log() {
        return renew_log;
    }

    public void setRenew_log(ArrayList<MyUnHistroyBean> renew_log) {
        this.renew_log = renew_log;
    }

}
