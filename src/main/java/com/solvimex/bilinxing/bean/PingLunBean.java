/*
 * Holds one comment with its author, text or voice content, counters, distance and timestamps. It
 * is Serializable, so it can be written to an object stream. Only reply_count, is_like and
 * nickname have setters, so those are the values a caller can update on an existing comment.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class PingLunBean implements Serializable {
    /**
     * comment_id is an Integer, unlike the other ids, so it may be null. Unboxing a null
     * comment_id into an int throws NullPointerException.
     */
    private Integer comment_id;
    private int reply_count;
    /**
     * The UserBean referenced here must itself be Serializable for Java serialization of a comment
     * to succeed.
     */
    private UserBean user;
    private String comment_text;
    private String comment_voice;
    /**
     * The voice time and creation timestamp are longs, so they are not limited to the int range of
     * the counters.
     */
    private long comment_voice_time;
    private int like_count;
    private boolean is_like;
    private int content_id;
    private long create_timestamp;
    private String distance;
    private String nickname;
    private String rule;

    public Integer getComment_id() {
        return comment_id;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public UserBean getUser() {
        return user;
    }

    public String getComment_text() {
        return comment_text;
    }

    public String getComment_voice() {
        return comment_voice;
    }

    public long getComment_voice_time() {
        return comment_voice_time;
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

    public int getContent_id() {
        return content_id;
    }

    public long getCreate_timestamp() {
        return create_timestamp;
    }

    public String getDistance() {
        return distance;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRule() {
        return rule;
    }
}
