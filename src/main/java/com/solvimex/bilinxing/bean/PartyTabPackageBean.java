/*
 * Holds a tab's text plus two image sources, an int image and a String imageUrl. All three can be
 * set.
 */
package com.solvimex.bilinxing.bean;

public class PartyTabPackageBean {
    /**
     * The int image and the String imageUrl sit side by side; nothing here decides which of the
     * two a caller should use.
     */
    private int image;
    private String text;
    private String imageUrl;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
