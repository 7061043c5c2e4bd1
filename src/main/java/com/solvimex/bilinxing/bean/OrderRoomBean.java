/*
 * Holds a props type and name, the room id as a string, a start time as a long, and two UserBean
 * references, from_user and rob_user. Values are stored as given; start_time reads 0 until set and
 * the others null.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class OrderRoomBean implements Serializable {
    private String props_type;
    private String props_name;
    /**
     * Java serialization of this bean also writes both users, so a non-null UserBean here must
     * itself be serializable.
     */
    private UserBean from_user;
    private UserBean rob_user;
    private long start_time;
    private String room_id;


    public String getProps_type() {
        return props_type;
    }

    public void setProps_type(String props_type) {
        this.props_type = props_type;
    }

    public String getProps_name() {
        return props_name;
    }

    public void setProps_name(String props_name) {
        this.props_name = props_name;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }


    public UserBean getFrom_user() {
        return from_user;
    }

    public void setFrom_user(UserBean from_user) {
        this.from_user = from_user;
    }

    public UserBean getRob_user() {
        return rob_user;
    }

    public void setRob_user(UserBean rob_user) {
        this.rob_user = rob_user;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }


}
