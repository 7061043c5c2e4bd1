/*
 * Read-only record mixing string and int fields: remainTime and day are strings that callers must
 * parse, while typeId, type and price default to 0.
 */
package com.solvimex.bilinxing.bean;

public class GuardBean {
    private String remainTime;
    private String name;
    private int typeId;
    private int type;
    private int price;
    private String day;

    public String getRemainTime() {
        return remainTime;
    }

    public String getName() {
        return name;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }

    public String getDay() {
        return day;
    }
}
