/*
 * Holds one user's state as carried in an IM message: identity and profile strings, status flags,
 * counters, task progress, a partner's profile fields, a medal list, a list of
 * RoomImMessageBean.TuBean and a gift wear object. Almost every field is a String, including those
 * the inline comments call counts or values, so any arithmetic needs parsing first and unset
 * fields are null. The medal and tu lists start empty rather than null. clone() returns a shallow
 * copy, so a clone shares its lists and gift_goods with the original while scalar fields can be
 * changed independently.
 */
package com.solvimex.bilinxing.bean;

import com.solvimex.bilinxing.manager.room.RoomImMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Cloneable so that super.clone() in clone() copies the object instead of throwing.
 */
public class OrderImMessageBean implements Cloneable {
    private String gid;//房间id
    private String nn;//昵称
    private String bt;//    是否开启背景 1:开启2:关闭
    private String img;//头像
    private String mlt;//	队长标识 0未当选1 当选队长
    private String at;//标识开关:1:开机 2:观察 0:关机
    private String unri;//	判断用户身份的数字
    private String sex;//性别
    private String pro;//	点赞数
    private String gc;//	魅力值
    private String wc;//	礼物价值
    private String cc;//身上总消费
    private String w;//此次完成任务
    private String l;//接取任务id
    private String rwc;	//任务进度

    /**
     * Initialised empty so getMedal is non-null on a fresh object; a clone points at this same
     * list, so adding a medal through either object shows in both.
     */
    private ArrayList<XunZhangBean.XunZhangItemBean> medal = new ArrayList<>();//勋章列表

    private String w_incr;//土豪+值
    private String c_incr;//贵族+值

    /**
     * Starts empty like medal, and is likewise shared with every clone made from this object.
     */
    private List<RoomImMessageBean.TuBean> tu = new ArrayList<>();

    /**
     * Null until set; clone() copies only the reference, so both copies see changes made inside
     * the shared GiftWear.
     */
    private RoomImMessageBean.GiftWear gift_goods;


    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    private String flag;

    public String getGc() {
        return gc;
    }

    public void setGc(String gc) {
        this.gc = gc;
    }

    public RoomImMessageBean.GiftWear getGift_goods() {
        return gift_goods;
    }

    public void setGift_goods(RoomImMessageBean.GiftWear gift_goods) {
        this.gift_goods = gift_goods;
    }

    public String getW_incr() {
        return w_incr;
    }

    public void setW_incr(String w_incr) {
        this.w_incr = w_incr;
    }

    public String getC_incr() {
        return c_incr;
    }

    public void setC_incr(String c_incr) {
        this.c_incr = c_incr;
    }

    public List<RoomImMessageBean.TuBean> getTu() {
        return tu;
    }

    /**
     * Replaces the list reference without copying; clones made earlier keep pointing at the
     * previous list.
     */
    public void setTu(List<RoomImMessageBean.TuBean> tu) {
        this.tu = tu;
    }

    public String getRwc() {
        return rwc;
    }

    public void setRwc(String rwc) {
        this.rwc = rwc;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public String getMlt() {
        return mlt;
    }

    public void setMlt(String mlt) {
        this.mlt = mlt;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    private String fimg;//伴侣头像

    private String eid;

    private String fbt;//	是否开启背景 1:开启2:关闭

    private String t;//	气泡id

    private String bres;//	此用户贵族状态0未贵族 1是贵族

    private String taillight;//	尾灯币的个数

    private String cres;	//座驾:id 为0是没有坐驾

    private String nov;//	贡献值

    private String rc;//接客

    private String bc;//违规


    private String k;
    private String fnn;

    private String fid;

    private String uid;

    private String fsex;
    private int v;


    public String getFimg() {
        return fimg;
    }

    public void setFimg(String fimg) {
        this.fimg = fimg;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getBres() {
        return bres;
    }

    public void setBres(String bres) {
        this.bres = bres;
    }

    public String getTaillight() {
        return taillight;
    }

    public void setTaillight(String taillight) {
        this.taillight = taillight;
    }

    public String getNn() {
        return nn;
    }

    public void setNn(String nn) {
        this.nn = nn;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getFbt() {
        return fbt;
    }

    public void setFbt(String fbt) {
        this.fbt = fbt;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFsex() {
        return fsex;
    }

    public void setFsex(String fsex) {
        this.fsex = fsex;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    private String gt;//礼物 编号



    public String getWc() {
        return wc;
    }

    public void setWc(String wc) {
        this.wc = wc;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getCres() {
        return cres;
    }

    public void setCres(String cres) {
        this.cres = cres;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public String getNov() {
        return nov;
    }

    public void setNov(String nov) {
        this.nov = nov;
    }

    public String getRc() {
        return rc;
    }

    public void setRc(String rc) {
        this.rc = rc;
    }

    public String getBc() {
        return bc;
    }

    public void setBc(String bc) {
        this.bc = bc;
    }

    public String getUnri() {
        return unri;
    }

    public void setUnri(String unri) {
        this.unri = unri;
    }


    public ArrayList<XunZhangBean.XunZhangItemBean> getMedal() {
        return medal;
    }

    /**
     * Replaces the list reference without copying; passing null makes getMedal return null, and
     * clones made earlier keep the old list.
     */
    public void setMedal(ArrayList<XunZhangBean.XunZhangItemBean> medal) {
        this.medal = medal;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }



    public String getFnn() {
        return fnn;
    }

    public void setFnn(String fnn) {
        this.fnn = fnn;
    }



    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getCall_id() {
        return call_id;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    private String call_id;


    /**
     * Returns a shallow copy via Object.clone: every field value is copied as is, so String fields
     * are effectively independent because Strings are immutable, but medal, tu and gift_goods are
     * the same objects in both copies. To give a clone its own medal list, set a new one on it,
     * e.g. c.setMedal(new ArrayList<>(orig.getMedal())).
     */
    @Override
    public OrderImMessageBean clone() {
        OrderImMessageBean o = null;
        try {
            o = (OrderImMessageBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

}
