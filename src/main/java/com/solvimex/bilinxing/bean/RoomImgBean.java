/*
 * Holds an image entry's id and image string, plus a choose flag that is the only field callers
 * can change through setChoose.
 */
package com.solvimex.bilinxing.bean;

public class RoomImgBean {
    private boolean choose;
    private String id;
    private String image;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
