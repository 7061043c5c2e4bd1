/*
 * Read-only entry with img, name, a string id and an int num that reads 0 when unset.
 */
package com.solvimex.bilinxing.bean;

public class CbdRoomPkBean {
    private String img;
    private String name;
    private int num;
    private String id;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getId() {
        return id;
    }
}
