/*
 * Read-only record pairing a user (nickname, avatar) with an item (name, image, int price, int
 * num) and a createdAt time. createdAt is a camel-cased String, unlike the snake_case long
 * created_at in the order beans, so it cannot be compared numerically without parsing.
 */
package com.solvimex.bilinxing.business.room.bean;

public class RoomLuckDrawRecordListBean {
    private String image;
    private String nickname;
    private String createdAt;
    private int price;
    private String name;
    private int num;
    private String avatar;

    public String getImage() {
        return image;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getAvatar() {
        return avatar;
    }
}
