/*
 * Selectable tag entry: id and tag_name plus a choose flag, whose setters return this so calls can
 * be chained, e.g. new SkillBean().setId(x).setChoose(true).
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class SkillBean implements Serializable {
    private String id;
    /**
     * Starts false, so a new entry is unselected until setChoose(true).
     */
    private boolean choose;
    private String tag_name;

    public boolean isChoose() {
        return choose;
    }

    public SkillBean setChoose(boolean choose) {
        this.choose = choose;
        return this;
    }

    public String getId() {
        return id;
    }

    public SkillBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getTag_name() {
        return tag_name;
    }

    public SkillBean setTag_name(String tag_name) {
        this.tag_name = tag_name;
        return this;
    }
}
