/*
 * Holds one gift bill line: the sender's image and nickname, the receiver's nickname, the gift
 * name, count, unit price and a timestamp string, all read-only. gift_num and gift_price are kept
 * apart, so a line total is left to callers, for example 3 gifts at 10 give 30.
 */
package com.solvimex.bilinxing.bean;

public class RoomGiftBillBean {
    private String from_user_images;
    private String from_user_nickname;
    private String user_nickname;
    private String gift_name;
    private int gift_num;
    private String timestamp;
    private int gift_price;

    public String getFrom_user_images() {
        return from_user_images;
    }

    public String getFrom_user_nickname() {
        return from_user_nickname;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getGift_name() {
        return gift_name;
    }

    public int getGift_num() {
        return gift_num;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getGift_price() {
        return gift_price;
    }
}
