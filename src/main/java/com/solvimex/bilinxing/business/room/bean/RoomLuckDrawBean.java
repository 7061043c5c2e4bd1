/*
 * Name, count and image. The class is Serializable, so it fits in an Intent extra, but it declares
 * no serialVersionUID, so any field change breaks older serialized copies.
 */
package com.solvimex.bilinxing.business.room.bean;

import java.io.Serializable;

public class RoomLuckDrawBean implements Serializable {
    private String name;
    private int num;
    private String image;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getImage() {
        return image;
    }
}
