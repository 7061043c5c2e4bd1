/*
 * Holds one wish: user and wish ids, title, content, nickname, gender, position name, an image
 * list, gift id, count and image, and a voice clip with its time. Most fields have both getter and
 * setter, so instances can be built in code as well as filled by reflection. Because it is
 * Serializable, it can travel through Java serialization whole, but only when the runtime class of
 * images is itself serializable, as ArrayList is.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes it, and serialized forms written before the change then fail to read.
 */
public class WishWallBean implements Serializable {
    private int user_id;
    /**
     * wish_id has a getter but no setter, so it keeps whatever value the fill step put there.
     */
    private int wish_id;
    private String title;
    private String nickname;
    private List<String> images;
    private int gift_num;
    private String gift_image;
    private int gender;
    private String content;
    private String position_name;
    /**
     * gift_id, voice and voice_time have setters but no getters in this class, so values set on
     * them are not read back through this class.
     */
    private int gift_id;
    private String voice;
    private String voice_time;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getWish_id() {
        return wish_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public String getGift_image() {
        return gift_image;
    }

    public void setGift_image(String gift_image) {
        this.gift_image = gift_image;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setVoice_time(String voice_time) {
        this.voice_time = voice_time;
    }
}
