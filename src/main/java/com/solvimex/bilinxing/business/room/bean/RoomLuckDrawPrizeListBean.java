/*
 * Read-only image, name and int price of one entry; an absent price reads as 0, and image and name
 * as null.
 */
package com.solvimex.bilinxing.business.room.bean;

public class RoomLuckDrawPrizeListBean {
    private String image;
    private int price;
    private String name;

    public String getImage() {
        return image;
    }

    public int getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }
}
