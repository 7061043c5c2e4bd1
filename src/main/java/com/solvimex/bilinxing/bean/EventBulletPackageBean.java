/*
 * Mutable pair of strings, fromType and content, set and read through plain accessors that check
 * nothing, so either may be null.
 */
package com.solvimex.bilinxing.bean;

public class EventBulletPackageBean {
    private String fromType;
    private String content;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
