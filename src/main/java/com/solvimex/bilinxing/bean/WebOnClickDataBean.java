/*
 * Read-only holder of a code, an action, a url, a title, a desc, an image and ids or names for a
 * user, room, content item, IM conversation, group chat, topic and union. No field has a setter,
 * so values arrive only by reflection, and any absent string stays null.
 */
package com.solvimex.bilinxing.bean;

public class WebOnClickDataBean {
    private String code;
    private String user_id;
    private String room_id;
    private String image;
    private String content_id;
    private String im_convers_id;
    private String im_convers_name;
    private String group_id;
    private String group_chat_name;
    private String action;
    private String url;
    private String desc;
    private String title;
    /**
     * topic_id is the only primitive field. When absent it reads 0, which cannot be told apart
     * from a real id of 0, while every other id here is a String and reads null when absent.
     */
    private int topic_id;
    private String topic_name;
    private String unionid;

    public String getCode() {
        return code;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getImage() {
        return image;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getIm_convers_id() {
        return im_convers_id;
    }

    public String getIm_convers_name() {
        return im_convers_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_chat_name() {
        return group_chat_name;
    }

    public String getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getUnionid() {
        return unionid;
    }
}
