/*
 * Holds one red packet bill line: the creation time, packet name and total value, and a user's
 * nickname, id and image, all as Strings passed through plain accessors.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class RedBillBean implements Serializable{
    private String created_at;
    private String packet_name;
    /**
     * total_value is text, so summing bills needs each value parsed.
     */
    private String total_value;
    private String user_nickname;
    private String user_id;
    /**
     * user_images is a single String here rather than a list, so it holds one value; all six
     * fields are null until set.
     */
    private String user_images;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPacket_name() {
        return packet_name;
    }

    public void setPacket_name(String packet_name) {
        this.packet_name = packet_name;
    }

    public String getTotal_value() {
        return total_value;
    }

    public void setTotal_value(String total_value) {
        this.total_value = total_value;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_images() {
        return user_images;
    }

    public void setUser_images(String user_images) {
        this.user_images = user_images;
    }

}
