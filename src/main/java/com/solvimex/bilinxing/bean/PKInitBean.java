/*
 * Holds the opening snapshot of a red-versus-blue PK between two rooms: a status code, each side's
 * hp, room id, owner uid, name and image, three time values, and a ranked list for each side.
 * Every field has a plain getter and setter pair with no validation, parsing or copying. Callers
 * therefore get back exactly the values and references they set.
 */
package com.solvimex.bilinxing.bean;

import com.solvimex.bilinxing.manager.room.RoomImMessageBean;

import java.util.List;

public class PKInitBean {

    /**
     * Being a primitive int, status reads 0 until setStatus is called.
     */
    private int status;//PK状态
    /**
     * Both hp values are kept as text. Any arithmetic on them, such as comparing red against blue
     * to show a lead, needs the caller to parse the strings first.
     */
    private String blue_hp;
    private String red_hp;

    private String red_room_id;
    private String red_room_uid;
    private String red_room_name;
    private String red_room_img;

    private String blue_room_uid;
    private String blue_room_id;
    private String blue_room_name;
    private String blue_room_img;
    /**
     * The three time fields are Strings with no format enforced here, so any conversion to a
     * countdown is left to callers.
     */
    private String begin_time;
    private String end_time;
    private String step_time;

    /**
     * Neither side list has an initializer, so both stay null until their setters run and callers
     * must check for null before iterating.
     */
    private List<RoomImMessageBean.RedAndBlueTopBean> red_top;
    private List<RoomImMessageBean.RedAndBlueTopBean> blue_top;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStep_time() {
        return step_time;
    }

    public void setStep_time(String step_time) {
        this.step_time = step_time;
    }

    public String getBlue_hp() {
        return blue_hp;
    }

    public void setBlue_hp(String blue_hp) {
        this.blue_hp = blue_hp;
    }

    public String getRed_hp() {
        return red_hp;
    }

    public void setRed_hp(String red_hp) {
        this.red_hp = red_hp;
    }

    public String getRed_room_id() {
        return red_room_id;
    }

    public void setRed_room_id(String red_room_id) {
        this.red_room_id = red_room_id;
    }

    public String getRed_room_uid() {
        return red_room_uid;
    }

    public void setRed_room_uid(String red_room_uid) {
        this.red_room_uid = red_room_uid;
    }

    public String getRed_room_name() {
        return red_room_name;
    }

    public void setRed_room_name(String red_room_name) {
        this.red_room_name = red_room_name;
    }

    public String getRed_room_img() {
        return red_room_img;
    }

    public void setRed_room_img(String red_room_img) {
        this.red_room_img = red_room_img;
    }

    public String getBlue_room_uid() {
        return blue_room_uid;
    }

    public void setBlue_room_uid(String blue_room_uid) {
        this.blue_room_uid = blue_room_uid;
    }

    public String getBlue_room_id() {
        return blue_room_id;
    }

    public void setBlue_room_id(String blue_room_id) {
        this.blue_room_id = blue_room_id;
    }

    public String getBlue_room_name() {
        return blue_room_name;
    }

    public void setBlue_room_name(String blue_room_name) {
        this.blue_room_name = blue_room_name;
    }

    public String getBlue_room_img() {
        return blue_room_img;
    }

    public void setBlue_room_img(String blue_room_img) {
        this.blue_room_img = blue_room_img;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<RoomImMessageBean.RedAndBlueTopBean> getRed_top() {
        return red_top;
    }

    public void setRed_top(List<RoomImMessageBean.RedAndBlueTopBean> red_top) {
        this.red_top = red_top;
    }

    public List<RoomImMessageBean.RedAndBlueTopBean> getBlue_top() {
        return blue_top;
    }

    public void setBlue_top(List<RoomImMessageBean.RedAndBlueTopBean> blue_top) {
        this.blue_top = blue_top;
    }
}
