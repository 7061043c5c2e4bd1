/*
 * Describes one bullet-chat style: its id, image, value, description, creation and update times
 * and a deletion flag, plus a boolean selection flag kept with the other fields. Accessors pass
 * values through unchanged, and the class is Serializable.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class RoomBulletChatBean implements Serializable {

    private int id;
    private String barrage_image;
    /**
     * barrage_value and is_del are ints and read 0 until set, so they need no parsing.
     */
    private int barrage_value;
    private String barrage_desc;
    /**
     * The creation timestamp is a 32-bit int, while created_at and updated_at carry times as
     * Strings.
     */
    private int create_timestamp;
    private int is_del;
    private String created_at;
    private String updated_at;

    /**
     * The accessors for the selection flag come before the field itself; Java allows this, and the
     * flag starts false.
     */
    public boolean isSelectStyle() {
        return isSelectStyle;
    }

    public void setSelectStyle(boolean selectStyle) {
        isSelectStyle = selectStyle;
    }

    private boolean isSelectStyle;//标记是否选中


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBarrage_image() {
        return barrage_image;
    }

    public void setBarrage_image(String barrage_image) {
        this.barrage_image = barrage_image;
    }

    public int getBarrage_value() {
        return barrage_value;
    }

    public void setBarrage_value(int barrage_value) {
        this.barrage_value = barrage_value;
    }

    public String getBarrage_desc() {
        return barrage_desc;
    }

    public void setBarrage_desc(String barrage_desc) {
        this.barrage_desc = barrage_desc;
    }

    public int getCreate_timestamp() {
        return create_timestamp;
    }

    public void setCreate_timestamp(int create_timestamp) {
        this.create_timestamp = create_timestamp;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
