/*
 * Pairs an image url with a gender int. Both can be set, and gender stays 0 until it is set.
 */
package com.solvimex.bilinxing.main.bean;

public class OnLineDataPackageBean {
    private String imageUrl;
    private int gender;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
