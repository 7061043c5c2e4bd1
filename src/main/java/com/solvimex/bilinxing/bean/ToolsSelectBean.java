/*
 * Serializable item with an int show_id and name, image and id strings; show_id and id are
 * separate fields of different types.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class ToolsSelectBean implements Serializable {
    private int show_id;
    private String name;
    private String image;
    private String id;

    public int getShow_id() {
        return show_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getId() {
        return id;
    }
}
