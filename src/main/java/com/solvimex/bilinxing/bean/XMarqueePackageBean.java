/*
 * Mutable holder for one entry: user and room ids, nickname, gender, a birthday string, image and
 * note. Every field has both getter and setter, so it can be built field by field in code as well
 * as filled by reflection.
 */
package com.solvimex.bilinxing.bean;

public class XMarqueePackageBean {
    private String birthday;
    private int gender;
    private String image;
    private String nickname;
    private String note;
    /**
     * room_id, user_id and gender are ints and read 0 when never set. birthday is kept as given,
     * with no date parsing here.
     */
    private int room_id;
    private int user_id;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
