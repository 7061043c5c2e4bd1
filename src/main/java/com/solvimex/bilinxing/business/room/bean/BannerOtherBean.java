/*
 * Two mutable String fields, type and showRedStartType, each with a getter and a setter; both stay
 * null until set.
 */
package com.solvimex.bilinxing.business.room.bean;

public class BannerOtherBean {
    private String type;
    private String showRedStartType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShowRedStartType() {
        return showRedStartType;
    }

    public void setShowRedStartType(String showRedStartType) {
        this.showRedStartType = showRedStartType;
    }
}
