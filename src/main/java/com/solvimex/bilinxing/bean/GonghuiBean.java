/*
 * Read-only record of strings plus an int level; uuid and id are both strings, while level
 * defaults to 0 when never set.
 */
package com.solvimex.bilinxing.bean;

public class GonghuiBean {
    private String portrait;
    private String name;
    private String uuid;
    private int level;
    private String liang;
    private String id;

    public String getPortrait() {
        return portrait;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public int getLevel() {
        return level;
    }

    public String getLiang() {
        return liang;
    }

    public String getId() {
        return id;
    }
}
