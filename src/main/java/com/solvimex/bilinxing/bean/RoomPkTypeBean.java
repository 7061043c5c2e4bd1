/*
 * Read-only pair of a name string and an int type, with no setters.
 */
package com.solvimex.bilinxing.bean;

public class RoomPkTypeBean {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
