/*
 * One row of a language choice list: an id, the name shown and a selected flag, all changeable
 * through setters; selected is false until it is set.
 */
package com.solvimex.bilinxing.business.my.setting.bean;

public class ManyLanguageSettingBean {
    private String id;
    private String languageName;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
