/*
 * Banner entry with mixed string and int fields; only img and notice_num have setters, so these
 * are the only two that code can change after the object exists.
 */
package com.solvimex.bilinxing.bean;

public class BannerBean {
    private String img;
    private String action;
    private int wealth_value;
    /**
     * is_full and notice_num are strings, not numbers, so callers compare or parse them
     * themselves.
     */
    private String is_full;
    private String notice_num;
    private int id;
    private String url;
    private int outside;
    private String name;
    private String icon;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAction() {
        return action;
    }

    public int getWealth_value() {
        return wealth_value;
    }

    public String getIs_full() {
        return is_full;
    }

    public String getNotice_num() {
        return notice_num;
    }

    public void setNotice_num(String notice_num) {
        this.notice_num = notice_num;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getOutside() {
        return outside;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
