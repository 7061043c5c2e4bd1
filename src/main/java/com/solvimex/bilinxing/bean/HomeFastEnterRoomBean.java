/*
 * Holds one quick-entry item for a home screen: a room id, status and game type as ints, display
 * text, an image that can come either as a ready Drawable or as an asset path string, a name, and
 * several further string fields. It only stores and returns values; nothing here chooses between
 * image and assetsPath or checks that either is set. The int fields read 0 until set, and the
 * object fields null.
 */
package com.solvimex.bilinxing.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class HomeFastEnterRoomBean implements Serializable {
    /**
     * room_id is an int here, so an unset id reads as 0.
     */
    private int room_id;
    public int getRoom_id() {
        return this.room_id;
    }
    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }
    private int status;
    public int getStatus() {
        return this.status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    private int game_type;
    public int getGame_type() {
        return this.game_type;
    }
    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }
    private String content;
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    private Drawable image;
    public Drawable getImage() {
        return this.image;
    }
    public void setImage(Drawable image) {
        this.image = image;
    }
    private String assetsPath;
    public String getAssetsPath() {
        return this.assetsPath;
    }
    public void setAssetsPath(String assetsPath) {
        this.assetsPath = assetsPath;
    }
    private String name;
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    private String tuijian;
    public String getTuijian() {
        return this.tuijian;
    }
    public void setTuijian(String tuijian) {
        this.tuijian = tuijian;
    }
    private String jiaoyou;
    public String getJiaoyou() {
        return this.jiaoyou;
    }
    public void setJiaoyou(String jiaoyou) {
        this.jiaoyou = jiaoyou;
    }
    private String supei;
    public String getSupei() {
        return this.supei;
    }
    /**
     * The parameter is named mate but is stored straight into supei.
     */
    public void setSupei(String mate) {
        this.supei = mate;
    }
    private String xinyuan;
    public String getXinyuan() {
        return this.xinyuan;
    }
    /**
     * The parameter is named wish but is stored straight into xinyuan.
     */
    public void setXinyuan(String wish) {
        this.xinyuan = wish;
    }
    private String smallgame;
    public String getSmallgame() {
        return this.smallgame;
    }
    public void setSmallgame(String smallgame) {
        this.smallgame = smallgame;
    }
    private String xiehou;
    public String getXiehou() {
        return this.xiehou;
    }
    public void setXiehou(String xiehou) {
        this.xiehou = xiehou;
    }
}
