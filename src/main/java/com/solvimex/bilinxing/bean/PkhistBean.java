/*
 * Records one cross-room PK: the PK id, each side's room id, image, name and hp, the close and PK
 * times, a type code and an int per room. All values pass through plain getters and setters.
 * Unlike several neighbouring beans, this class does not implement Serializable.
 */
package com.solvimex.bilinxing.bean;

public class PkhistBean {
    private String spanpk_id;//跨房PK的ID
    private String blue_room_id;//蓝方房间ID
    private String red_room_id;//红方房间ID
    private String red_room_image;//房间图片
    private String red_room_name;//房间昵称
    private String blue_room_image;//房间图片
    private String blue_room_name;//房间昵称
    /**
     * Both times and the type are Strings with no format checked here, so callers must parse them
     * before comparing them or computing durations.
     */
    private String close_time;//判定关闭时间
    private String pk_time;//PK时间
    private String type;//PK状态
    /**
     * Hp values are text, so deciding a winner from them means parsing red_hp and blue_hp and
     * comparing the numbers.
     */
    private String red_hp;//红方房间血量
    private String blue_hp;//蓝方房间血量
    /**
     * These two ints read 0 until set, and this class gives no meaning to any of their values.
     */
    private int red_room_open_sate;
    private int blue_room_open_sate;

    /**
     * The accessors do not follow field order, but each of the fourteen fields has exactly one
     * getter and one setter.
     */
    public String getSpanpk_id() {
        return spanpk_id;
    }

    public void setSpanpk_id(String spanpk_id) {
        this.spanpk_id = spanpk_id;
    }

    public String getRed_room_id() {
        return red_room_id;
    }

    public void setRed_room_id(String red_room_id) {
        this.red_room_id = red_room_id;
    }

    public String getBlue_room_id() {
        return blue_room_id;
    }

    public void setBlue_room_id(String blue_room_id) {
        this.blue_room_id = blue_room_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRed_hp() {
        return red_hp;
    }

    public void setRed_hp(String red_hp) {
        this.red_hp = red_hp;
    }

    public String getBlue_hp() {
        return blue_hp;
    }

    public void setBlue_hp(String blue_hp) {
        this.blue_hp = blue_hp;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getPk_time() {
        return pk_time;
    }

    public void setPk_time(String pk_time) {
        this.pk_time = pk_time;
    }

    public String getRed_room_image() {
        return red_room_image;
    }

    public void setRed_room_image(String red_room_image) {
        this.red_room_image = red_room_image;
    }

    public String getBlue_room_image() {
        return blue_room_image;
    }

    public void setBlue_room_image(String blue_room_image) {
        this.blue_room_image = blue_room_image;
    }

    public String getRed_room_name() {
        return red_room_name;
    }

    public void setRed_room_name(String red_room_name) {
        this.red_room_name = red_room_name;
    }

    public String getBlue_room_name() {
        return blue_room_name;
    }

    public void setBlue_room_name(String blue_room_name) {
        this.blue_room_name = blue_room_name;
    }

    public int getRed_room_open_sate() {
        return red_room_open_sate;
    }

    public void setRed_room_open_sate(int red_room_open_sate) {
        this.red_room_open_sate = red_room_open_sate;
    }

    public int getBlue_room_open_sate() {
        return blue_room_open_sate;
    }

    public void setBlue_room_open_sate(int blue_room_open_sate) {
        this.blue_room_open_sate = blue_room_open_sate;
    }
}
