/*
 * Read-only holder of display strings (portrait, name, image), identifiers (uuid, id, room_uid,
 * room_id) and an int liang. No setters exist, so nothing in this class assigns these fields;
 * unset ones read as null or 0.
 */
package com.solvimex.bilinxing.bean;

public class RoomSearchBean {
    private String portrait;
    private String name;
    private String uuid;
    private int liang;
    private int id;
    private String image;
    /**
     * room_uid is numeric while room_id is a String; they are separate fields and nothing here
     * converts between them.
     */
    private int room_uid;
    private String room_id;

    public String getPortrait() {
        return portrait;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public int getLiang() {
        return liang;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getRoom_uid() {
        return room_uid;
    }

    public String getRoom_id() {
        return room_id;
    }
}
