/*
 * Holds mess text, an int type, us_id and room_id. mess, type and us_id have setters, but room_id
 * does not, so an instance built with new and filled through setters keeps room_id null.
 */
package com.solvimex.bilinxing.bean;

public class TextMessgBean {
    private String mess;
    private int type;
    private String us_id;
    private String room_id;

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUs_id() {
        return us_id;
    }

    public void setUs_id(String us_id) {
        this.us_id = us_id;
    }

    public String getRoom_id() {
        return room_id;
    }
}
