/*
 * Pairs a payment type string with a boolean flag, both settable. The flag is false on a new
 * instance.
 */
package com.solvimex.bilinxing.bean;

public class PayMentTypeBean {
    private boolean flag;
    private String type;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
