/*
 * Read-only triple of an int type, an image string and a value kept as text, not a number.
 */
package com.solvimex.bilinxing.bean;

public class SignedBean {
    private int type;
    private String image;
    private String value;

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getValue() {
        return value;
    }
}
