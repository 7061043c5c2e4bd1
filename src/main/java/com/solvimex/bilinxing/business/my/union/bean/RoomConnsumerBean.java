/*
 * Holds one consumption record: a nickname, user and room numbers, a diamond amount as an int and
 * a creation timestamp kept as text, readable only through getters.
 */
package com.solvimex.bilinxing.business.my.union.bean;

public class RoomConnsumerBean {
    private String create_timestamp;
    private String nickname;
    private int user_uid;
    private int room_uid;
    private int diamond_value;

    public String getCreate_timestamp() {
        return create_timestamp;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUser_uid() {
        return user_uid;
    }

    public int getRoom_uid() {
        return room_uid;
    }

    public int getDiamond_value() {
        return diamond_value;
    }
}
