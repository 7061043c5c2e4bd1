/*
 * Holds the parsed form of a custom message's json. CustomizeMessage.getmContent fills it by field
 * name from the stored string, and setmContent(IMbean) turns it back into json. Different messages
 * use different subsets of the fields. Any key a message leaves out keeps its Java default: null
 * for the String, list and nested-bean fields, and 0 for the int and long fields. The nested types
 * MsgContentBean, ExtraBean and TextFloatBean hold the json found under msgContent, extra and
 * text_float. Only some fields have setters, so a bean built in code for sending can fill only
 * those.
 */
package com.solvimex.bilinxing.im;

import java.util.List;

public class IMbean {
    /**
     * Like every String field here, simg is null when the json lacks its key. A json number under
     * the key is kept as its digits, so 12 is read as "12".
     */
    private java.lang.String simg;
    private java.lang.String packet_name;
    private java.lang.String snn;
    private java.lang.String packet_id;
    private java.lang.String from_user_image;
    private java.lang.String from_user_nickname;
    private java.lang.String tag_name;
    private java.lang.String pay_name;
    private java.lang.String from_user_id;
    /**
     * An int field reads 0 both when the key is missing and when 0 was sent, so getK cannot tell
     * the two cases apart. A quoted number such as "7" is still read as 7. Text such as "x", or a
     * number past the int range, makes the parser throw JsonParseException, and getmContent then
     * returns null for the whole message.
     */
    private int k;
    private java.lang.String call_id;
    private java.lang.String users;
    private java.lang.String canopen;
    private java.lang.String room_image;
    private java.lang.String room_name;
    private java.lang.String nickname;
    private java.lang.String room_id;
    private java.lang.String rn;
    /**
     * type has both a getter and a setter, so it can be read from a received message and set on a
     * bean built for sending. An absent type reads 0.
     */
    private int type;
    private java.lang.String image;
    /**
     * msgContent holds its own userid, action, tips and utips, kept apart from the top-level
     * fields of the same names. getUserid on this bean never looks inside msgContent. msgContent
     * is null when the json has no such object.
     */
    private com.solvimex.bilinxing.im.IMbean.MsgContentBean msgContent;
    private java.lang.String userid;
    private java.lang.String action;
    private int rid;
    private java.lang.String rimg;
    /**
     * uid, like rid, cid, ct and the other int fields, accepts only whole numbers within the int
     * range. 2147483648 already makes the parse fail.
     */
    private int uid;
    private java.lang.String n;
    private java.lang.String img;
    /**
     * sign has a setter but no getter in this class, so a value set here appears again only in the
     * json that setmContent(IMbean) writes.
     */
    private java.lang.String sign;
    private int cid;
    private java.lang.String cont;
    private java.lang.String cv;
    private int ct;
    private java.lang.String portrait;
    private java.lang.String auid;
    private java.lang.String unuuid;
    private java.lang.String status;
    private java.lang.String aname;
    private java.lang.String auuid;
    private java.lang.String uname;
    private java.lang.String rolename;
    /**
     * timestemp stays a String; it is not parsed into a number or a date here.
     */
    private java.lang.String timestemp;
    private java.lang.String aavatar;
    private java.lang.String action_text;
    private java.lang.String msg;
    private java.lang.String nn;
    private java.lang.String op_type;
    private java.lang.String group_chat_name;
    private java.lang.String button;
    private java.lang.String auditname;
    private java.lang.String auserid;
    private java.lang.String unusername;
    private java.lang.String unname;
    private java.lang.String uimage;
    private java.lang.String sign_date;
    private java.lang.String ausername;
    private java.lang.String auseruuid;
    private java.lang.String unid;
    private java.lang.String apply_user_id;
    private java.lang.String uuuid;
    private java.lang.String utips;
    private java.lang.String tips;
    private java.lang.String url;
    private int outside;
    /**
     * rand_text is null, not an empty list, when the key is missing, so callers check for null
     * before looping over it.
     */
    private java.util.List<String> rand_text;
    private java.lang.String user_id;
    private int suid;
    private java.lang.String gn;
    private java.lang.String gc;
    private java.lang.String gbimg;
    private int ruid;
    private java.lang.String rnn;
    private int price;
    private int amount;
    private java.lang.String content;
    private java.lang.String accompany_user_id;
    private java.lang.String item_name;
    private java.lang.String number;
    private int group_id;
    private java.lang.String role_id;
    private java.lang.String name;
    private int sex;
    /**
     * bron and birthday are long, so a value past the int range, such as 3000000000, parses here,
     * while the same number under an int key fails the whole parse.
     */
    private long bron;
    private java.lang.String text;
    private int gender;
    private long birthday;
    private java.lang.String t;
    private java.lang.String hammer_used_plan;
    private java.lang.String token;
    private int second_room_id;
    private java.lang.String first_room_id;
    /**
     * from_user_gender and from_user_birthday are Strings, unlike gender (int) and birthday
     * (long). Each is read only under its own key, with no fallback between them.
     */
    private java.lang.String from_user_gender;
    private java.lang.String from_user_birthday;
    /**
     * This field is an int, so a fractional json value such as 1.5 makes the parse fail instead of
     * being rounded.
     */
    private int from_user_wealth_balance;
    private int num;
    private java.lang.String title;
    private java.lang.String act_msg;
    /**
     * extra has its own nickname, separate from the top-level nickname. setNickname changes only
     * the top-level one.
     */
    private com.solvimex.bilinxing.im.IMbean.ExtraBean extra;
    private java.lang.String order_id;
    private java.lang.String first_room_name;
    private java.lang.String second_room_name;
    private java.lang.String gnum;
    private java.lang.String cpn;
    private java.lang.String icon_img;
    private java.lang.String bg_img;
    private java.lang.String action_img;
    /**
     * text_float is a list of TextFloatBean objects and is null when the key is absent.
     */
    private java.util.List<com.solvimex.bilinxing.im.IMbean.TextFloatBean> text_float;

    public java.lang.String getSimg() {
        return simg;
    }

    public java.lang.String getPacket_name() {
        return packet_name;
    }

    public java.lang.String getSnn() {
        return snn;
    }

    public java.lang.String getPacket_id() {
        return packet_id;
    }

    public java.lang.String getFrom_user_image() {
        return from_user_image;
    }

    public java.lang.String getFrom_user_nickname() {
        return from_user_nickname;
    }

    public java.lang.String getTag_name() {
        return tag_name;
    }

    public java.lang.String getPay_name() {
        return pay_name;
    }

    public java.lang.String getFrom_user_id() {
        return from_user_id;
    }

    public int getK() {
        return k;
    }

    /**
     * setK, like the other setters, only stores the value. Nothing is serialized until the bean is
     * passed to setmContent(IMbean).
     */
    public void setK(int k) {
        this.k = k;
    }

    public java.lang.String getCall_id() {
        return call_id;
    }

    public java.lang.String getUsers() {
        return users;
    }

    public java.lang.String getCanopen() {
        return canopen;
    }

    public java.lang.String getRoom_image() {
        return room_image;
    }

    public java.lang.String getRoom_name() {
        return room_name;
    }

    public java.lang.String getNickname() {
        return nickname;
    }

    public void setNickname(java.lang.String nickname) {
        this.nickname = nickname;
    }

    public java.lang.String getRoom_id() {
        return room_id;
    }

    public java.lang.String getRn() {
        return rn;
    }

    public void setRn(java.lang.String rn) {
        this.rn = rn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public java.lang.String getImage() {
        return image;
    }

    public com.solvimex.bilinxing.im.IMbean.MsgContentBean getMsgContent() {
        return msgContent;
    }

    public java.lang.String getUserid() {
        return userid;
    }

    public java.lang.String getAction() {
        return action;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public java.lang.String getRimg() {
        return rimg;
    }

    public void setRimg(java.lang.String rimg) {
        this.rimg = rimg;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public java.lang.String getN() {
        return n;
    }

    public void setN(java.lang.String n) {
        this.n = n;
    }

    public java.lang.String getImg() {
        return img;
    }

    public void setImg(java.lang.String img) {
        this.img = img;
    }

    public void setSign(java.lang.String sign) {
        this.sign = sign;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public java.lang.String getCont() {
        return cont;
    }

    public void setCont(java.lang.String cont) {
        this.cont = cont;
    }

    public java.lang.String getCv() {
        return cv;
    }

    public void setCv(java.lang.String cv) {
        this.cv = cv;
    }

    public int getCt() {
        return ct;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

    public java.lang.String getPortrait() {
        return portrait;
    }

    public java.lang.String getAuid() {
        return auid;
    }

    public java.lang.String getUnuuid() {
        return unuuid;
    }

    public java.lang.String getStatus() {
        return status;
    }

    public java.lang.String getAname() {
        return aname;
    }

    public java.lang.String getAuuid() {
        return auuid;
    }

    public java.lang.String getUname() {
        return uname;
    }

    public java.lang.String getRolename() {
        return rolename;
    }

    public java.lang.String getTimestemp() {
        return timestemp;
    }

    public java.lang.String getAavatar() {
        return aavatar;
    }

    public java.lang.String getAction_text() {
        return action_text;
    }

    public java.lang.String getMsg() {
        return msg;
    }

    public java.lang.String getNn() {
        return nn;
    }

    public java.lang.String getOp_type() {
        return op_type;
    }

    public java.lang.String getGroup_chat_name() {
        return group_chat_name;
    }

    public java.lang.String getButton() {
        return button;
    }

    public java.lang.String getAuditname() {
        return auditname;
    }

    public java.lang.String getAuserid() {
        return auserid;
    }

    public java.lang.String getUnusername() {
        return unusername;
    }

    public java.lang.String getUnname() {
        return unname;
    }

    public java.lang.String getUimage() {
        return uimage;
    }

    public java.lang.String getSign_date() {
        return sign_date;
    }

    public java.lang.String getAusername() {
        return ausername;
    }

    public java.lang.String getAuseruuid() {
        return auseruuid;
    }

    public java.lang.String getUnid() {
        return unid;
    }

    public java.lang.String getApply_user_id() {
        return apply_user_id;
    }

    public java.lang.String getUuuid() {
        return uuuid;
    }

    public java.lang.String getUtips() {
        return utips;
    }

    public java.lang.String getTips() {
        return tips;
    }

    public java.lang.String getUrl() {
        return url;
    }

    public int getOutside() {
        return outside;
    }

    /**
     * Returns the bean's own list, not a copy, so adding to it or removing from it changes this
     * bean.
     */
    public java.util.List<String> getRand_text() {
        return rand_text;
    }

    public java.lang.String getUser_id() {
        return user_id;
    }

    public int getSuid() {
        return suid;
    }

    public java.lang.String getGn() {
        return gn;
    }

    public java.lang.String getGc() {
        return gc;
    }

    public java.lang.String getGbimg() {
        return gbimg;
    }

    public int getRuid() {
        return ruid;
    }

    public java.lang.String getRnn() {
        return rnn;
    }

    public int getPrice() {
        return price;
    }

    public int getAmount() {
        return amount;
    }

    public java.lang.String getContent() {
        return content;
    }

    /**
     * content is one field inside the bean's json, not the whole-message string that
     * CustomizeMessage keeps in mContent. Setting it changes the message only after the bean is
     * written back with setmContent(IMbean).
     */
    public void setContent(java.lang.String content) {
        this.content = content;
    }

    public java.lang.String getAccompany_user_id() {
        return accompany_user_id;
    }

    public java.lang.String getItem_name() {
        return item_name;
    }

    public java.lang.String getNumber() {
        return number;
    }

    public int getGroup_id() {
        return group_id;
    }

    public java.lang.String getRole_id() {
        return role_id;
    }

    public java.lang.String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public long getBron() {
        return bron;
    }

    public java.lang.String getText() {
        return text;
    }

    public int getGender() {
        return gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public java.lang.String getT() {
        return t;
    }

    public java.lang.String getHammer_used_plan() {
        return hammer_used_plan;
    }

    public java.lang.String getToken() {
        return token;
    }

    /**
     * second_room_id is an int while first_room_id is a String, so the String field takes any text
     * and the int field takes only whole numbers.
     */
    public int getSecond_room_id() {
        return second_room_id;
    }

    public java.lang.String getFirst_room_id() {
        return first_room_id;
    }

    public java.lang.String getFrom_user_gender() {
        return from_user_gender;
    }

    public java.lang.String getFrom_user_birthday() {
        return from_user_birthday;
    }

    public int getFrom_user_wealth_balance() {
        return from_user_wealth_balance;
    }

    public int getNum() {
        return num;
    }

    public java.lang.String getTitle() {
        return title;
    }

    public java.lang.String getAct_msg() {
        return act_msg;
    }

    public com.solvimex.bilinxing.im.IMbean.ExtraBean getExtra() {
        return extra;
    }

    public java.lang.String getOrder_id() {
        return order_id;
    }

    public java.lang.String getFirst_room_name() {
        return first_room_name;
    }

    public java.lang.String getSecond_room_name() {
        return second_room_name;
    }

    public java.lang.String getGnum() {
        return gnum;
    }

    public java.lang.String getCpn() {
        return cpn;
    }

    public java.lang.String getIcon_img() {
        return icon_img;
    }

    public java.lang.String getBg_img() {
        return bg_img;
    }

    public java.lang.String getAction_img() {
        return action_img;
    }

    /**
     * Returns the bean's own list. Entries whose json objects lack color or words keep null and 0
     * for them.
     */
    public java.util.List<com.solvimex.bilinxing.im.IMbean.TextFloatBean> getText_float() {
        return text_float;
    }

    /**
     * One entry of text_float, holding a color string and a words count that reads 0 when absent.
     */
    public static class TextFloatBean {
        private java.lang.String color;
        private int words;

        public java.lang.String getColor() {
            return color;
        }

        public int getWords() {
            return words;
        }
    }

    /**
     * The json object under extra, holding avatar and nickname strings.
     */
    public static class ExtraBean {
        private java.lang.String avatar;
        private java.lang.String nickname;

        public java.lang.String getAvatar() {
            return avatar;
        }

        public java.lang.String getNickname() {
            return nickname;
        }
    }

    /**
     * The json object under msgContent. Its getters read only its own four fields.
     */
    public static class MsgContentBean {
        private java.lang.String userid;
        private java.lang.String action;
        private java.lang.String tips;
        private java.lang.String utips;

        public java.lang.String getUserid() {
            return userid;
        }

        public java.lang.String getAction() {
            return action;
        }

        public java.lang.String getTips() {
            return tips;
        }

        public java.lang.String getUtips() {
            return utips;
        }
    }
}
