package com.solvimex.bilinxing.main.bean;

public class OnLineDataPackageBean {
    private String imageUrl;
    private int gender;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
