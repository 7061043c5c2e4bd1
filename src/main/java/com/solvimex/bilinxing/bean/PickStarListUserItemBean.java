/*
 * Holds one user row with nickname, images, an output_stars value and two ids, all read-only.
 * output_stars is a String, so sorting or summing it as a number needs parsing first.
 */
package com.solvimex.bilinxing.bean;

public class PickStarListUserItemBean {
    private String nickname;
    private String images;
    private String output_stars;
    private int user_uid;
    private String user_id;

    public String getNickname() {
        return nickname;
    }

    public String getImages() {
        return images;
    }

    public String getOutput_stars() {
        return output_stars;
    }

    public int getUser_uid() {
        return user_uid;
    }

    public String getUser_id() {
        return user_id;
    }
}
