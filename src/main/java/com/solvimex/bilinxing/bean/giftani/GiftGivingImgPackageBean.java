/*
 * Pairs a type string and a user_id with a live UserHeadImageView, all settable. Because it holds
 * a view, an instance keeps that view, and through it the view's Context, reachable for as long as
 * the instance itself is referenced.
 */
package com.solvimex.bilinxing.bean.giftani;

import com.solvimex.bilinxing.widget.UserHeadImageView;

public class GiftGivingImgPackageBean {
    private String type;
    private UserHeadImageView userHeadImageView;
    private String user_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UserHeadImageView getUserHeadImageView() {
        return userHeadImageView;
    }

    public void setUserHeadImageView(UserHeadImageView userHeadImageView) {
        this.userHeadImageView = userHeadImageView;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
