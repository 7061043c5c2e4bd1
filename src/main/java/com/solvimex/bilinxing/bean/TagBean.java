/*
 * Serializable tag with an int id and a name; is_used is an int flag and the only field with a
 * setter, so it can be changed on an existing tag.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class TagBean implements Serializable {
    private int is_used;
    private int tag_id;
    private String tag_name;

    public int getIs_used() {
        return is_used;
    }

    public void setIs_used(int is_used) {
        this.is_used = is_used;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }
}
