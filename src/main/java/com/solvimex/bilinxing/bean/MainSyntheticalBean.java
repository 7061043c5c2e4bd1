/*
 * One wide record whose fields take several shapes: a pair of CbdRoomPkBean sides, a start time
 * and descriptive strings, counters, content and voice fields, an image list, and user ids. Which
 * groups are filled depends on the loaded data, and absent ones read null or 0, so callers can't
 * assume any group is present. Only like_count and is_like have setters, which lets a caller
 * update both in place.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class MainSyntheticalBean {
    /**
     * blue and red share the CbdRoomPkBean type and are read independently, so either can be null
     * while the other is set.
     */
    private CbdRoomPkBean blue;
    private CbdRoomPkBean red;
    private String start_time;
    private String desc;
    private String name;
    private String image;
    private int liang;
    private String tag_color;
    private String tag_name;
    private int hot;
    private int online_count;
    private int room_id;
    private String action;
    private String c_cover;
    private String c_content;
    /**
     * user holds a UserBean, while user_uid, nickname, user_id, gender and birthday sit directly
     * on this class; nothing keeps the two sources in step.
     */
    private UserBean user;
    private int read_count;
    /**
     * like_count and is_like change through separate setters and nothing links them. A caller
     * toggling is_like must adjust the count itself: setting is_like to true on a count of 9 calls
     * for setLike_count(10).
     */
    private int like_count;
    /**
     * c_voice_time is an int while c_voice is a string, and neither is checked against the other.
     */
    private int c_voice_time;
    private boolean is_like;
    private String c_voice;
    private int content_id;
    private List<String> images;
    private int user_uid;
    private String nickname;
    private int v;
    private int user_id;
    private String note;
    private int gender;
    private String birthday;

    public CbdRoomPkBean getBlue() {
        return blue;
    }

    public CbdRoomPkBean getRed() {
        return red;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getLiang() {
        return liang;
    }

    public String getTag_color() {
        return tag_color;
    }

    public String getTag_name() {
        return tag_name;
    }

    public int getHot() {
        return hot;
    }

    public int getOnline_count() {
        return online_count;
    }

    public int getRoom_id() {
        return room_id;
    }

    public String getAction() {
        return action;
    }

    public String getC_cover() {
        return c_cover;
    }

    public String getC_content() {
        return c_content;
    }

    public UserBean getUser() {
        return user;
    }

    public int getRead_count() {
        return read_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getC_voice_time() {
        return c_voice_time;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public String getC_voice() {
        return c_voice;
    }

    public int getContent_id() {
        return content_id;
    }

    public List<String> getImages() {
        return images;
    }

    public int getUser_uid() {
        return user_uid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getV() {
        return v;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getNote() {
        return note;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }
}
