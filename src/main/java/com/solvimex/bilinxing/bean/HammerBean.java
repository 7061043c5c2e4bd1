/*
 * Read-only record of eight strings with no numeric fields. hammer, diamond and time are kept as
 * text, so any arithmetic or ordering needs parsing first. Every getter returns null for a field
 * that was never set.
 */
package com.solvimex.bilinxing.bean;

public class HammerBean {
    private String name;
    private String hammer;
    private String diamond;
    private String text;
    private String type;
    private String image;
    private String nickname;
    private String time;

    public String getName() {
        return name;
    }

    public String getHammer() {
        return hammer;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTime() {
        return time;
    }
}
