/*
 * Describes one gift event between a sender and a receiver: the gift name and count, plus the id,
 * name, portrait and image list for each side. Fields are stored and returned as given through
 * plain accessors. The class is Serializable, so it can be passed whole wherever Java
 * serialization is used.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.List;

public class PartyRecommendBangdanBean implements Serializable {
    private String get_user_portrait;
    /**
     * Images are a list of strings per user, while the portrait is a single string; both stay null
     * until set.
     */
    private List<String> get_user_images;

    public String getGet_user_portrait() {
        return get_user_portrait;
    }

    public void setGet_user_portrait(String get_user_portrait) {
        this.get_user_portrait = get_user_portrait;
    }

    public List<String> getGet_user_images() {
        return get_user_images;
    }

    public void setGet_user_images(List<String> get_user_images) {
        this.get_user_images = get_user_images;
    }

    private String gift_name;
    /**
     * The gift count is text, not a number, so callers must parse it before adding counts up.
     */
    private String gift_num;
    /**
     * User ids are primitive ints and read 0 when never set, which cannot be told apart from a
     * real id of 0.
     */
    private int send_user_id;
    private String send_user_name;
    private String send_user_portrait;
    private List<String> send_user_images;
    private int get_user_id;
    private String get_user_name;

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public int getSend_user_id() {
        return send_user_id;
    }

    public void setSend_user_id(int send_user_id) {
        this.send_user_id = send_user_id;
    }

    public String getSend_user_name() {
        return send_user_name;
    }

    public void setSend_user_name(String send_user_name) {
        this.send_user_name = send_user_name;
    }

    public String getSend_user_portrait() {
        return send_user_portrait;
    }

    public void setSend_user_portrait(String send_user_portrait) {
        this.send_user_portrait = send_user_portrait;
    }

    public List<String> getSend_user_images() {
        return send_user_images;
    }

    public void setSend_user_images(List<String> send_user_images) {
        this.send_user_images = send_user_images;
    }

    public int getGet_user_id() {
        return get_user_id;
    }

    public void setGet_user_id(int get_user_id) {
        this.get_user_id = get_user_id;
    }

    public String getGet_user_name() {
        return get_user_name;
    }

    public void setGet_user_name(String get_user_name) {
        this.get_user_name = get_user_name;
    }
}
