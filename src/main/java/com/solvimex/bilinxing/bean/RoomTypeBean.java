/*
 * Serializable room type record: numeric id, type_name and name strings, a type string, an
 * allow_setting flag and two image strings. Every field except id is read-only here.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class RoomTypeBean implements Serializable {
    private int id;
    private String type_name;
    private boolean allow_setting;
    private String img_home_url;
    private String type;
    private String name;
    private String img_roomedit_url;

    public int getId() {
        return id;
    }

    /**
     * The only mutator, so id can be reassigned on an existing instance while every other field
     * keeps its value.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public boolean isAllow_setting() {
        return allow_setting;
    }

    public String getImg_home_url() {
        return img_home_url;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImg_roomedit_url() {
        return img_roomedit_url;
    }
}
