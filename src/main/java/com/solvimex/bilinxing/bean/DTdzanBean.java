/*
 * Read-only entry of thumbnails, user_id, nickname and create_timestamp, all strings; the
 * timestamp stays text, so any parsing happens at the caller.
 */
package com.solvimex.bilinxing.bean;

public class DTdzanBean {
    private String thumbnails;
    private String user_id;
    private String nickname;
    private String create_timestamp;

    public String getThumbnails() {
        return thumbnails;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreate_timestamp() {
        return create_timestamp;
    }
}
