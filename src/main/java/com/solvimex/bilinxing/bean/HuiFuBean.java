/*
 * Record keyed by reply_id and comment_id, with from_user and to_user as UserBean references, text
 * or voice content, and counters. Only is_like has a setter. like_count has none, so calling
 * setIs_like leaves the count unchanged.
 */
package com.solvimex.bilinxing.bean;

public class HuiFuBean {
    private int reply_id;
    private UserBean from_user;
    private UserBean to_user;
    private String reply_content;
    private int like_count;
    private boolean is_like;
    private String reply_voice;
    /**
     * reply_voice_time and create_timestamp are longs that read 0 when absent, while distance is a
     * string.
     */
    private long reply_voice_time;
    private int comment_id;
    private long create_timestamp;
    private String distance;

    public int getReply_id() {
        return reply_id;
    }

    public UserBean getFrom_user() {
        return from_user;
    }

    public UserBean getTo_user() {
        return to_user;
    }

    public String getReply_content() {
        return reply_content;
    }

    public int getLike_count() {
        return like_count;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public String getReply_voice() {
        return reply_voice;
    }

    public long getReply_voice_time() {
        return reply_voice_time;
    }

    public int getComment_id() {
        return comment_id;
    }

    public long getCreate_timestamp() {
        return create_timestamp;
    }

    public String getDistance() {
        return distance;
    }
}
