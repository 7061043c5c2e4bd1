/*
 * Records one change in room wealth: the user id and name, the source user id and name, the value,
 * the change time and a type description, all Strings behind plain accessors. RunningWaterbean
 * holds a list of these items.
 */
package com.solvimex.bilinxing.bean;

public class RoomWealthXQItem {
    private String user_id;
    /**
     * Both an id and a name are stored for each side, and nothing here keeps a name in step with
     * its id.
     */
    private String from_user_id;
    /**
     * The wealth value is text, so any sum over items needs each one parsed.
     */
    private String room_wealth_value;
    private String change_time;
    private String user_name;
    private String from_user_name;
    private String wealth_type_desc;

    public String getWealth_type_desc() {
        return wealth_type_desc;
    }

    public void setWealth_type_desc(String wealth_type_desc) {
        this.wealth_type_desc = wealth_type_desc;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getRoom_wealth_value() {
        return room_wealth_value;
    }

    public void setRoom_wealth_value(String room_wealth_value) {
        this.room_wealth_value = room_wealth_value;
    }

    public String getChange_time() {
        return change_time;
    }

    public void setChange_time(String change_time) {
        this.change_time = change_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getFrom_user_name() {
        return from_user_name;
    }

    public void setFrom_user_name(String from_user_name) {
        this.from_user_name = from_user_name;
    }
}
