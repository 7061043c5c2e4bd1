/*
 * Serializable flat record that holds item, price, label and user fields side by side, with no
 * nested beans. Each getter returns its field and each setter stores its argument unchanged, with
 * no validation or copying. Count-like values are Strings while skill_voice_time and gender are
 * ints, so the two groups read differently when unset: null for the Strings, 0 for the ints.
 */
package com.solvimex.bilinxing.main.bean;

import java.io.Serializable;
import java.util.List;

public class OrderNewTypeItemBean implements Serializable {

    /**
     * user_item_id and item_id are separate keys, and nothing in this bean ties them together or
     * checks them.
     */
    private String user_item_id;
    private String item_id;
    private String user_id;
    private String skill_voice_url;
    private String skill_cover;
    /**
     * This is a primitive int, so it reads 0 both when unset and when set to zero, and no unit or
     * range is enforced here.
     */
    private int skill_voice_time;
    private String remark;
    /**
     * status is free text, and no set of allowed values is enforced.
     */
    private String status;
    /**
     * The four counters are Strings, so summing or comparing them needs parsing first, and an
     * absent one reads null rather than 0. For example, Integer.parseInt on a null success_number
     * throws NumberFormatException.
     */
    private String success_number;
    private String refuse_number;
    private String timeout_number;
    private String score_number;
    private String item_name;
    private String item_img;
    private String single_spec;
    private String price;
    private String label_name;
    private String nickname;
    private String user_image;
    /**
     * online is a String, so any on/off check has to compare text.
     */
    private String online;
    private String room_id;
    private String bg_color;
    /**
     * gender is an int, unlike most fields here. Like skill_voice_time it reads 0 when never set,
     * so 0 cannot be told apart from a missing value.
     */
    private int gender;
    private String model_str;
    private String item_icon;
    /**
     * This is the only list-valued field, and it is kept as the same reference that was set.
     */
    private List<String> skill_img;

    public String getItem_icon() {
        return item_icon;
    }

    public void setItem_icon(String item_icon) {
        this.item_icon = item_icon;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getModel_str() {
        return model_str;
    }

    public void setModel_str(String model_str) {
        this.model_str = model_str;
    }

    public String getUser_item_id() {
        return user_item_id;
    }

    public void setUser_item_id(String user_item_id) {
        this.user_item_id = user_item_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSkill_voice_url() {
        return skill_voice_url;
    }

    public void setSkill_voice_url(String skill_voice_url) {
        this.skill_voice_url = skill_voice_url;
    }

    public String getSkill_cover() {
        return skill_cover;
    }

    public void setSkill_cover(String skill_cover) {
        this.skill_cover = skill_cover;
    }

    public int getSkill_voice_time() {
        return skill_voice_time;
    }

    public void setSkill_voice_time(int skill_voice_time) {
        this.skill_voice_time = skill_voice_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSuccess_number() {
        return success_number;
    }

    public void setSuccess_number(String success_number) {
        this.success_number = success_number;
    }

    public String getRefuse_number() {
        return refuse_number;
    }

    public void setRefuse_number(String refuse_number) {
        this.refuse_number = refuse_number;
    }

    public String getTimeout_number() {
        return timeout_number;
    }

    public void setTimeout_number(String timeout_number) {
        this.timeout_number = timeout_number;
    }

    public String getScore_number() {
        return score_number;
    }

    public void setScore_number(String score_number) {
        this.score_number = score_number;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_img() {
        return item_img;
    }

    public void setItem_img(String item_img) {
        this.item_img = item_img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSingle_spec() {
        return single_spec;
    }

    public void setSingle_spec(String single_spec) {
        this.single_spec = single_spec;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean's
     * content as well.
     */
    public List<String> getSkill_img() {
        return skill_img;
    }

    /**
     * Stores the caller's list without copying, so later edits to that list show through this
     * bean. The list must be serializable for the bean to be.
     */
    public void setSkill_img(List<String> skill_img) {
        this.skill_img = skill_img;
    }

}
