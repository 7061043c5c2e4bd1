/*
 * Holds one gift log entry with sender and receiver nicknames, a list of sender images, a type
 * string, the gift image, name and count, and a timestamp string, all read-only.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class RoomGiftLSBean {
    private String from_user_nickname;
    private String user_nickname;
    /**
     * from_user_images is a list of strings here, whereas RoomGiftBillBean keeps a single
     * from_user_images string.
     */
    private List<String> from_user_images;
    /**
     * type is a String, so callers compare it as text rather than as a number.
     */
    private String type;
    private String gift_image;
    private String gift_name;
    private int gift_num;
    private String timestamp;

    public String getFrom_user_nickname() {
        return from_user_nickname;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public List<String> getFrom_user_images() {
        return from_user_images;
    }

    public String getType() {
        return type;
    }

    public String getGift_image() {
        return gift_image;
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
}
