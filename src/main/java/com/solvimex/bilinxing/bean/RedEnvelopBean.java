/*
 * Describes one envelope: its type, name, sender portrait and nickname, open time, value, claim
 * condition, room, id and count fields, all read-only through getters. It is Serializable, so it
 * can be written to an object stream.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class RedEnvelopBean implements Serializable {
    private int type;
    private String packet_name;
    private String portrait;
    private String nickname;
    /**
     * open_time is the only long field, so it can exceed the int range that the other numeric
     * fields are limited to.
     */
    private long open_time;
    private int rob_auth;
    private int total_value;
    /**
     * The condition code, condition_id and condition_msg are separate values, and nothing in this
     * class checks that they agree.
     */
    private int condition;
    private int coin_type;
    private int condition_id;
    private String condition_msg;
    private int room_id;
    private int id;
    /**
     * is_rob and is_lucky are ints rather than booleans, so callers test them against numbers.
     */
    private int is_rob;
    private int price;
    private int is_lucky;
    private int user_id;
    private int remain_num;

    public int getType() {
        return type;
    }

    public String getPacket_name() {
        return packet_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public long getOpen_time() {
        return open_time;
    }

    public int getRob_auth() {
        return rob_auth;
    }

    public int getTotal_value() {
        return total_value;
    }

    public int getCondition() {
        return condition;
    }

    public int getCoin_type() {
        return coin_type;
    }

    public int getCondition_id() {
        return condition_id;
    }

    public String getCondition_msg() {
        return condition_msg;
    }

    public int getRoom_id() {
        return room_id;
    }

    public int getId() {
        return id;
    }

    public int getIs_rob() {
        return is_rob;
    }

    public int getPrice() {
        return price;
    }

    public int getIs_lucky() {
        return is_lucky;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getRemain_num() {
        return remain_num;
    }
}
