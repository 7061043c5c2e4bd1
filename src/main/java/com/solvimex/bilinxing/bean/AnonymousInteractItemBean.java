/*
 * One interact entry: content text with int id and scene_id, both 0 when unset.
 */
package com.solvimex.bilinxing.bean;

public class AnonymousInteractItemBean {
    private String content;
    private int id;
    private int scene_id;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getScene_id() {
        return scene_id;
    }
}
