/*
 * Read-only set of strings: a phone number, its area code, and one entry each for llwechat, qq,
 * weibo, line, facebook, google and wechat. There are no setters, so each value stays null unless
 * assigned from outside these methods.
 */
package com.solvimex.bilinxing.bean;

public class ShareBindBean {
    private String phone;
    /**
     * area_code is stored apart from phone; nothing here joins the two.
     */
    private String area_code;
    private String llwechat;
    private String qq;
    private String weibo;
    private String line;
    private String facebook;
    private String google;
    private String wechat;

    public String getPhone() {
        return phone;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getLlwechat() {
        return llwechat;
    }

    public String getQq() {
        return qq;
    }

    public String getWeibo() {
        return weibo;
    }

    public String getLine() {
        return line;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getGoogle() {
        return google;
    }

    public String getWechat() {
        return wechat;
    }
}
