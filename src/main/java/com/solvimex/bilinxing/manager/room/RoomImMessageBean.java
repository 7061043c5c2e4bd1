/*
 * Holds one received room message after its JSON text is parsed. Every kind of message lands in
 * this one flat class whatever its k, so for any single message most fields are empty and which
 * ones are filled depends on k. RoomManager.onRoomMessage parses the event's JSON into it,
 * switches on getK() and hands it to the screen, and RoomImManager.imMessToUser reads the sender
 * keys back into a UserBean. Nested static classes give the shapes of nested JSON objects and list
 * elements. Only a few fields have setters; the rest have no way to be changed through this class.
 */
package com.solvimex.bilinxing.manager.room;

import java.util.List;

public class RoomImMessageBean implements Cloneable {
    private java.lang.String joinAni;
    private boolean bigCar;
    /**
     * Read by imMessToUser together with fans_name and fans_intimate. RoomImManager.message()
     * never sends these three keys, so on messages built by this client they stay null.
     */
    private java.lang.String is_use_fans;
    private java.lang.String nn;
    private java.lang.String s_small_image;
    private java.lang.String join_animation_color;
    private java.lang.String fans_name;
    private java.lang.String wealth_min;
    /**
     * The target user of several kinds of message. RoomManager compares it with
     * UserManager.user_id for 13003 and with the current user_uid for 30046 and 30047. It adds it
     * to or removes it from usPM for 13002, and looks up its seat for 30044.
     */
    private java.lang.String uid;
    private java.lang.String is_new_mount;
    private java.lang.String rid;
    private java.lang.String rres;
    /**
     * Gift receivers. RoomManager passes the list unchanged to receveGift for 13006, 20004 and
     * 20006, so it is null when the JSON carries no tu.
     */
    private java.util.List<com.solvimex.bilinxing.manager.room.RoomImMessageBean.TuBean> tu;
    /**
     * fid, fnn, fimg, fsex, wc, cc and v are the sender profile that RoomImManager.message() puts
     * on every message this client sends.
     */
    private java.lang.String fnn;
    private java.lang.String gc;
    /**
     * Message kind. RoomManager drops a message whose k is null and ignores any value its switch
     * does not list.
     */
    private java.lang.String k;
    /**
     * sendME_30044 fills this from its goods_id argument.
     */
    private java.lang.String gid;
    private java.lang.String tid;
    private java.lang.String bid;
    private java.lang.String at;
    private java.lang.String is_box;
    /**
     * The sender's id. imMessToUser copies it into user_id of the rebuilt UserBean.
     */
    private java.lang.String fid;
    private java.lang.String fimg;
    /**
     * wc and cc arrive as text because message() concatenates them with "". Any arithmetic on them
     * needs parsing first.
     */
    private java.lang.String wc;
    private java.lang.String cc;
    private java.lang.String bt;
    private java.lang.String fbt;
    private java.lang.String sex;
    /**
     * fsex is the sender's gender from message(). sex and usex/ssex are separate keys with their
     * own fields.
     */
    private java.lang.String fsex;
    private java.lang.String l;
    private java.lang.String nov;
    private java.lang.String medal;
    /**
     * An int, unlike the other sender keys. A message without v parses to 0, and imMessToUser
     * passes that 0 on into the UserBean.
     */
    private int v;
    private java.lang.String taillight;
    private java.lang.String w_incr;
    /**
     * Message text. sendText_message puts the typed text under this key for K_TEXT.
     */
    private java.lang.String t;
    private java.lang.String sid;
    private java.lang.String fans_intimate;
    /**
     * An int, so a missing hot reads as 0.
     */
    private int hot;
    private java.lang.String nickname;
    private java.lang.String content;
    /**
     * Styled pieces of text, each an MBean with color, content and bold.
     */
    private java.util.List<RoomImMessageBean.MBean> m;
    private java.lang.String is_heart;
    private java.lang.String usex;
    private java.lang.String ssex;
    private java.lang.String unn;
    private java.lang.String snn;
    private java.lang.String text;
    private java.lang.String type_name;
    private java.lang.String game_id;
    private java.lang.String url;
    /**
     * Parsed straight into the app's UserBean. from_user instead uses the smaller FromUserBean,
     * which has only nickname, image and user_id.
     */
    private com.solvimex.bilinxing.bean.UserBean to_user;
    private com.solvimex.bilinxing.manager.room.RoomImMessageBean.FromUserBean from_user;
    /**
     * Its meaning depends on k. For 13002 RoomManager treats "1" as joining the queue and anything
     * else, null included, as leaving. For 13020 it runs Integer.parseInt on a non-empty value, so
     * non-digits there throw NumberFormatException; an empty or null type becomes 0.
     */
    private java.lang.String type;
    private java.lang.String gift_name;
    private java.lang.String consume;
    private int num;
    private java.lang.String user_name;
    private int remain_num;
    private boolean is_show_room;
    private java.util.List<com.solvimex.bilinxing.bean.BannerBean> ad_content;
    /**
     * For 13010, RoomManager stores it as mSpanpkId.
     */
    private java.lang.String id;
    private java.lang.String notice_num;
    private java.lang.String name;
    private java.lang.String text_before;
    private java.lang.String distance;
    private java.lang.String text_after;
    private java.lang.String user_id;
    private java.lang.String tcolor;
    private java.lang.String power_card_name;
    private java.lang.String flag;
    private com.solvimex.bilinxing.manager.room.RoomImMessageBean.GiftGoodsBean gift_goods;
    private java.lang.String h_rate;
    private boolean wel;
    private java.lang.String eid;
    private java.lang.String join_type;
    private java.lang.String target_user_id;
    private java.lang.String guard_nickname;
    private java.lang.String guard_name;
    private java.lang.String topic;
    /**
     * Element type comes from another package; this class only holds the parsed list.
     */
    private java.util.List<com.solvimex.bilinxing.business.room.bean.RadioStationWishGiftListBean.ListBean> list;
    /**
     * Kept as text. RoomManager copies it for 13008 and runs Long.parseLong on it for 13020 and
     * later in beginDJS, so a non-empty value must be digits only. For example "30000" becomes
     * 30000L, while "30s" would throw.
     */
    private java.lang.String min_time_second;
    /**
     * One of the few fields with a setter. For 13008 RoomManager copies it into its own
     * started_time, turning null into "".
     */
    private java.lang.String started_time;
    private java.lang.String msg;
    private java.lang.String heart_ani;
    private int u_hat;
    private int s_hat;
    /**
     * For 13020, only "1" makes RoomManager call the heart-mode screen methods. Any other value,
     * null included, just reloads the room.
     */
    private java.lang.String state;
    /**
     * An int with accessors spelled getis_reward and setis_reward; a missing key reads as 0.
     */
    private int is_reward;
    private java.lang.String other_user_id;
    private java.lang.String send_user_id;
    private java.lang.String send_name;
    /**
     * An int, so 0 is both a real value and the result of a missing key.
     */
    private int status;
    private java.lang.String txt;
    private java.lang.String bres;
    private int remain_time_ori;
    private java.lang.String bg_img;
    /**
     * Element type comes from the IM bean package; this class only stores the parsed list.
     */
    private java.util.List<com.solvimex.bilinxing.im.IMbean.TextFloatBean> text_float;
    private com.solvimex.bilinxing.manager.room.RoomImMessageBean.ResBean res;
    /**
     * Two sides, left and right, each a list of ThumbnailsBean entries.
     */
    private com.solvimex.bilinxing.manager.room.RoomImMessageBean.UserpkBean pk_user;
    private java.lang.String img_url;
    private java.lang.String room_msg_img_url;
    private java.lang.String pic1;
    private java.lang.String pic2;
    private java.lang.String pic3;
    private java.lang.String target_user_name;
    /**
     * An int; a missing key reads as 0.
     */
    private int position_id;
    private java.lang.String barrage_image;
    private java.lang.String image_info;
    private java.lang.String msg_info;
    private java.lang.String font_color;
    private java.lang.String select;
    private java.lang.String an;
    private java.lang.String animate_resource;
    private java.lang.String red_room_id;
    private java.lang.String blue_room_img;
    private java.lang.String stop_time;
    private int sow_count;
    private java.lang.String blue_room_id;
    private java.lang.String blue_room_name;
    private java.lang.String red_room_name;
    private java.lang.String red_room_img;
    private java.lang.String end_time;
    private java.lang.String red_hp;
    private java.lang.String blue_hp;
    /**
     * red_top and blue_top share the element type RedAndBlueTopBean, one list per side.
     */
    private java.util.List<com.solvimex.bilinxing.manager.room.RoomImMessageBean.RedAndBlueTopBean> red_top;
    private java.util.List<com.solvimex.bilinxing.manager.room.RoomImMessageBean.RedAndBlueTopBean> blue_top;
    private java.lang.String room_pk_result;
    private java.lang.String room_pk_time;

    public java.lang.String getJoinAni() {
        return joinAni;
    }

    public void setJoinAni(java.lang.String joinAni) {
        this.joinAni = joinAni;
    }

    public boolean isBigCar() {
        return bigCar;
    }

    public void setBigCar(boolean bigCar) {
        this.bigCar = bigCar;
    }

    public java.lang.String getIs_use_fans() {
        return is_use_fans;
    }

    public java.lang.String getNn() {
        return nn;
    }

    public void setNn(java.lang.String nn) {
        this.nn = nn;
    }

    public java.lang.String getS_small_image() {
        return s_small_image;
    }

    public void setS_small_image(java.lang.String s_small_image) {
        this.s_small_image = s_small_image;
    }

    public java.lang.String getJoin_animation_color() {
        return join_animation_color;
    }

    public void setJoin_animation_color(java.lang.String join_animation_color) {
        this.join_animation_color = join_animation_color;
    }

    public java.lang.String getFans_name() {
        return fans_name;
    }

    public java.lang.String getWealth_min() {
        return wealth_min;
    }

    public void setWealth_min(java.lang.String wealth_min) {
        this.wealth_min = wealth_min;
    }

    /**
     * RoomManager reads this for the kick, queue, black-list and expression messages; see the uid
     * field for how each uses it.
     */
    public java.lang.String getUid() {
        return uid;
    }

    public void setUid(java.lang.String uid) {
        this.uid = uid;
    }

    public java.lang.String getIs_new_mount() {
        return is_new_mount;
    }

    public java.lang.String getRid() {
        return rid;
    }

    public java.lang.String getRres() {
        return rres;
    }

    /**
     * Returned as is, not copied, so callers that change the list change this bean's list too.
     */
    public java.util.List<com.solvimex.bilinxing.manager.room.RoomImMessageBean.TuBean> getTu() {
        return tu;
    }

    public void setTu(java.util.List<com.solvimex.bilinxing.manager.room.RoomImMessageBean.TuBean> tu) {
        this.tu = tu;
    }

    public java.lang.String getFnn() {
        return fnn;
    }

    public void setFnn(java.lang.String fnn) {
        this.fnn = fnn;
    }

    public java.lang.String getGc() {
        return gc;
    }

    public void setGc(java.lang.String gc) {
        this.gc = gc;
    }

    /**
     * The value RoomManager switches on. It is null when the JSON had no k, and such a message is
     * dropped.
     */
    public java.lang.String getK() {
        return k;
    }

    public void setK(java.lang.String k) {
        this.k = k;
    }

    public java.lang.String getGid() {
        return gid;
    }

    public void setGid(java.lang.String gid) {
        this.gid = gid;
    }

    public java.lang.String getTid() {
        return tid;
    }

    public java.lang.String getBid() {
        return bid;
    }

    public java.lang.String getAt() {
        return at;
    }

    public void setAt(java.lang.String at) {
        this.at = at;
    }

    public java.lang.String getIs_box() {
        return is_box;
    }

    /**
     * imMessToUser reads this, fnn, fimg, getFsex, wc, cc and v to rebuild the sender.
     */
    public java.lang.String getFid() {
        return fid;
    }

    public void setFid(java.lang.String fid) {
        this.fid = fid;
    }

    public java.lang.String getFimg() {
        return fimg;
    }

    public void setFimg(java.lang.String fimg) {
        this.fimg = fimg;
    }

    public java.lang.String getWc() {
        return wc;
    }

    public void setWc(java.lang.String wc) {
        this.wc = wc;
    }

    public java.lang.String getCc() {
        return cc;
    }

    public void setCc(java.lang.String cc) {
        this.cc = cc;
    }

    public void setBt(java.lang.String bt) {
        this.bt = bt;
    }

    public java.lang.String getFbt() {
        return fbt;
    }

    public void setSex(java.lang.String sex) {
        this.sex = sex;
    }

    public java.lang.String getFsex() {
        return fsex;
    }

    public java.lang.String getL() {
        return l;
    }

    public void setL(java.lang.String l) {
        this.l = l;
    }

    public java.lang.String getNov() {
        return nov;
    }

    public void setNov(java.lang.String nov) {
        this.nov = nov;
    }

    public java.lang.String getMedal() {
        return medal;
    }

    public void setMedal(java.lang.String medal) {
        this.medal = medal;
    }

    /**
     * Returns 0 when the message had no v.
     */
    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public java.lang.String getTaillight() {
        return taillight;
    }

    public void setTaillight(java.lang.String taillight) {
        this.taillight = taillight;
    }

    public java.lang.String getW_incr() {
        return w_incr;
    }

    public java.lang.String getT() {
        return t;
    }

    public void setT(java.lang.String t) {
        this.t = t;
    }

    public java.lang.String getSid() {
        return sid;
    }

    public java.lang.String getFans_intimate() {
        return fans_intimate;
    }

    public int getHot() {
        return hot;
    }

    public java.lang.String getNickname() {
        return nickname;
    }

    public java.lang.String getContent() {
        return content;
    }

    public java.util.List<RoomImMessageBean.MBean> getM() {
        return m;
    }

    public java.lang.String getIs_heart() {
        return is_heart;
    }

    public java.lang.String getUsex() {
        return usex;
    }

    public java.lang.String getSsex() {
        return ssex;
    }

    public java.lang.String getUnn() {
        return unn;
    }

    public java.lang.String getSnn() {
        return snn;
    }

    public java.lang.String getText() {
        return text;
    }

    public java.lang.String getType_name() {
        return type_name;
    }

    public java.lang.String getGame_id() {
        return game_id;
    }

    public java.lang.String getUrl() {
        return url;
    }

    public com.solvimex.bilinxing.bean.UserBean getTo_user() {
        return to_user;
    }

    public com.solvimex.bilinxing.manager.room.RoomImMessageBean.FromUserBean getFrom_user() {
        return from_user;
    }

    /**
     * Returned raw. Callers compare it with "1" or parse it depending on k.
     */
    public java.lang.String getType() {
        return type;
    }

    public java.lang.String getGift_name() {
        return gift_name;
    }

    public java.lang.String getConsume() {
        return consume;
    }

    public int getNum() {
        return num;
    }

    public java.lang.String getUser_name() {
        return user_name;
    }

    public int getRemain_num() {
        return remain_num;
    }

    public boolean isIs_show_room() {
        return is_show_room;
    }

    public java.util.List<com.solvimex.bilinxing.bean.BannerBean> getAd_content() {
        return ad_content;
    }

    /**
     * For 13010 this becomes RoomManager.mSpanpkId, which stays until the next 13010 overwrites
     * it.
     */
    public java.lang.String getId() {
        return id;
    }

    public java.lang.String getNotice_num() {
        return notice_num;
    }

    public java.lang.String getName() {
        return name;
    }

    public java.lang.String getText_before() {
        return text_before;
    }

    public java.lang.String getDistance() {
        return distance;
    }

    public java.lang.String getText_after() {
        return text_after;
    }

    public java.lang.String getUser_id() {
        return user_id;
    }

    public java.lang.String getTcolor() {
        return tcolor;
    }

    public java.lang.String getPower_card_name() {
        return power_card_name;
    }

    public java.lang.String getFlag() {
        return flag;
    }

    public com.solvimex.bilinxing.manager.room.RoomImMessageBean.GiftGoodsBean getGift_goods() {
        return gift_goods;
    }

    public java.lang.String getH_rate() {
        return h_rate;
    }

    public boolean isWel() {
        return wel;
    }

    public void setWel(boolean wel) {
        this.wel = wel;
    }

    public java.lang.String getEid() {
        return eid;
    }

    public java.lang.String getJoin_type() {
        return join_type;
    }

    public java.lang.String getTarget_user_id() {
        return target_user_id;
    }

    public java.lang.String getGuard_nickname() {
        return guard_nickname;
    }

    public java.lang.String getGuard_name() {
        return guard_name;
    }

    public java.lang.String getTopic() {
        return topic;
    }

    public java.util.List<com.solvimex.bilinxing.business.room.bean.RadioStationWishGiftListBean.ListBean> getList() {
        return list;
    }

    /**
     * Returns the raw text, which may be null; RoomManager maps null to "" before storing it.
     */
    public java.lang.String getMin_time_second() {
        return min_time_second;
    }

    public java.lang.String getStarted_time() {
        return started_time;
    }

    public void setStarted_time(java.lang.String started_time) {
        this.started_time = started_time;
    }

    public java.lang.String getMsg() {
        return msg;
    }

    public java.lang.String getHeart_ani() {
        return heart_ani;
    }

    public int getU_hat() {
        return u_hat;
    }

    public int getS_hat() {
        return s_hat;
    }

    /**
     * Compared with "1" by equals on the literal, so a null state is handled without a check.
     */
    public java.lang.String getState() {
        return state;
    }

    public int getis_reward() {
        return is_reward;
    }

    public void setis_reward(int is_reward) {
        this.is_reward = is_reward;
    }

    public java.lang.String getOther_user_id() {
        return other_user_id;
    }

    public java.lang.String getSend_user_id() {
        return send_user_id;
    }

    public java.lang.String getSend_name() {
        return send_name;
    }

    public int getStatus() {
        return status;
    }

    public java.lang.String getTxt() {
        return txt;
    }

    public java.lang.String getBres() {
        return bres;
    }

    public int getRemain_time_ori() {
        return remain_time_ori;
    }

    public void setRemain_time_ori(int remain_time_ori) {
        this.remain_time_ori = remain_time_ori;
    }

    public java.lang.String getBg_img() {
        return bg_img;
    }

    public java.util.List<com.solvimex.bilinxing.im.IMbean.TextFloatBean> getText_float() {
        return text_float;
    }

    public com.solvimex.bilinxing.manager.room.RoomImMessageBean.ResBean getRes() {
        return res;
    }

    public com.solvimex.bilinxing.manager.room.RoomImMessageBean.UserpkBean getPk_user() {
        return pk_user;
    }

    public java.lang.String getImg_url() {
        return img_url;
    }

    public java.lang.String getRoom_msg_img_url() {
        return room_msg_img_url;
    }

    public java.lang.String getPic1() {
        return pic1;
    }

    public java.lang.String getPic2() {
        return pic2;
    }

    public java.lang.String getPic3() {
        return pic3;
    }

    public java.lang.String getTarget_user_name() {
        return target_user_name;
    }

    public int getPosition_id() {
        return position_id;
    }

    public java.lang.String getBarrage_image() {
        return barrage_image;
    }

    public java.lang.String getImage_info() {
        return image_info;
    }

    public java.lang.String getMsg_info() {
        return msg_info;
    }

    public java.lang.String getFont_color() {
        return font_color;
    }

    public java.lang.String getSelect() {
        return select;
    }

    public java.lang.String getAn() {
        return an;
    }

    public java.lang.String getAnimate_resource() {
        return animate_resource;
    }

    public java.lang.String getRed_room_id() {
        return red_room_id;
    }

    public java.lang.String getBlue_room_img() {
        return blue_room_img;
    }

    public java.lang.String getStop_time() {
        return stop_time;
    }

    public int getSow_count() {
        return sow_count;
    }

    public java.lang.String getBlue_room_id() {
        return blue_room_id;
    }

    public java.lang.String getBlue_room_name() {
        return blue_room_name;
    }

    public java.lang.String getRed_room_name() {
        return red_room_name;
    }

    public java.lang.String getRed_room_img() {
        return red_room_img;
    }

    public java.lang.String getEnd_time() {
        return end_time;
    }

    public java.lang.String getRed_hp() {
        return red_hp;
    }

    public java.lang.String getBlue_hp() {
        return blue_hp;
    }

    public java.util.List<com.solvimex.bilinxing.manager.room.RoomImMessageBean.RedAndBlueTopBean> getRed_top() {
        return red_top;
    }

    public java.util.List<com.solvimex.bilinxing.manager.room.RoomImMessageBean.RedAndBlueTopBean> getBlue_top() {
        return blue_top;
    }

    public java.lang.String getRoom_pk_result() {
        return room_pk_result;
    }

    public void setRoom_pk_result(java.lang.String room_pk_result) {
        this.room_pk_result = room_pk_result;
    }

    public java.lang.String getRoom_pk_time() {
        return room_pk_time;
    }

    /**
     * Object.clone makes a shallow copy. Primitives and String references are copied, but lists
     * and nested objects such as tu, to_user and red_top are shared with the original. Changing an
     * element in one therefore changes it in both.
     */
    @Override
    public RoomImMessageBean clone() {
        try {
            return (RoomImMessageBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable. The checked exception is
            // rethrown unchecked, so clone() needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * One gift receiver in tu. Every value, counts included, is kept as text, so callers parse any
     * number they need.
     */
    public static class TuBean {
        private java.lang.String nn;
        private java.lang.String is_player_an;
        private java.lang.String gid;
        private java.lang.String gt;
        private java.lang.String bn;
        private java.lang.String gc;
        private java.lang.String id;
        private java.lang.String c_incr;
        private java.lang.String cc;
        private java.lang.String img;
        private java.lang.String max;

        public java.lang.String getNn() {
            return nn;
        }

        public java.lang.String getIs_player_an() {
            return is_player_an;
        }

        public java.lang.String getGid() {
            return gid;
        }

        public java.lang.String getGt() {
            return gt;
        }

        public java.lang.String getBn() {
            return bn;
        }

        public java.lang.String getGc() {
            return gc;
        }

        public java.lang.String getId() {
            return id;
        }

        public java.lang.String getC_incr() {
            return c_incr;
        }

        public java.lang.String getCc() {
            return cc;
        }

        public java.lang.String getImg() {
            return img;
        }

        public java.lang.String getMax() {
            return max;
        }
    }

    /**
     * One ranked entry in red_top or blue_top. score is text, not a number.
     */
    public static class RedAndBlueTopBean {
        private java.lang.String image;
        private java.lang.String user_id;
        private java.lang.String nickname;
        private java.lang.String score;

        public java.lang.String getImage() {
            return image;
        }

        public java.lang.String getUser_id() {
            return user_id;
        }

        public java.lang.String getNickname() {
            return nickname;
        }

        public java.lang.String getScore() {
            return score;
        }
    }

    /**
     * Holds a single image text.
     */
    public static class MaxSendTallyDataBean {
        private java.lang.String image;

        public java.lang.String getImage() {
            return image;
        }
    }

    /**
     * One styled piece of text in m.
     */
    public static class MBean {
        private java.lang.String color;
        private java.lang.String content;
        private boolean bold;

        public java.lang.String getColor() {
            return color;
        }

        public java.lang.String getContent() {
            return content;
        }

        public boolean isBold() {
            return bold;
        }
    }

    /**
     * Same shape as GiftGoodsBean: send_data and recv_data each carry only goods_name.
     */
    public static class GiftWear {
        private com.solvimex.bilinxing.manager.room.RoomImMessageBean.GiftWear.SendDataBean send_data;
        private com.solvimex.bilinxing.manager.room.RoomImMessageBean.GiftWear.RecvDataBean recv_data;

        public com.solvimex.bilinxing.manager.room.RoomImMessageBean.GiftWear.SendDataBean getSend_data() {
            return send_data;
        }

        public com.solvimex.bilinxing.manager.room.RoomImMessageBean.GiftWear.RecvDataBean getRecv_data() {
            return recv_data;
        }

        public static class SendDataBean {
            private java.lang.String goods_name;

            public java.lang.String getGoods_name() {
                return goods_name;
            }
        }

        public static class RecvDataBean {
            private java.lang.String goods_name;

            public java.lang.String getGoods_name() {
                return goods_name;
            }
        }
    }

    /**
     * Type of pk_user. left and right each hold a list of ThumbnailsBean.
     */
    public static class UserpkBean {
        private java.util.List<ThumbnailsBean> left;
        private java.util.List<ThumbnailsBean> right;

        public java.util.List<ThumbnailsBean> getLeft() {
            return left;
        }

        public java.util.List<ThumbnailsBean> getRight() {
            return right;
        }

        /**
         * One entry holding a single thumbnails text.
         */
        public static class ThumbnailsBean {
            private java.lang.String thumbnails;

            public java.lang.String getThumbnails() {
                return thumbnails;
            }
        }
    }

    /**
     * Type of res: one left text and one right text.
     */
    public static class ResBean {
        private java.lang.String left;
        private java.lang.String right;

        public java.lang.String getLeft() {
            return left;
        }

        public java.lang.String getRight() {
            return right;
        }
    }

    /**
     * Type of from_user. It has only nickname, image and user_id, unlike the full UserBean used
     * for to_user.
     */
    public static class FromUserBean {
        private java.lang.String nickname;
        private java.lang.String image;
        private java.lang.String user_id;

        public java.lang.String getNickname() {
            return nickname;
        }

        public java.lang.String getImage() {
            return image;
        }

        public java.lang.String getUser_id() {
            return user_id;
        }
    }

    /**
     * Type of gift_goods. It holds the goods name on the send side and on the receive side, each
     * in its own nested class.
     */
    public static class GiftGoodsBean {
        private com.solvimex.bilinxing.manager.room.RoomImMessageBean.GiftGoodsBean.SendDataBean send_data;
        private com.solvimex.bilinxing.manager.room.RoomImMessageBean.GiftGoodsBean.RecvDataBean recv_data;

        public com.solvimex.bilinxing.manager.room.RoomImMessageBean.GiftGoodsBean.SendDataBean getSend_data() {
            return send_data;
        }

        public com.solvimex.bilinxing.manager.room.RoomImMessageBean.GiftGoodsBean.RecvDataBean getRecv_data() {
            return recv_data;
        }

        public static class SendDataBean {
            private java.lang.String goods_name;

            public java.lang.String getGoods_name() {
                return goods_name;
            }
        }

        public static class RecvDataBean {
            private java.lang.String goods_name;

            public java.lang.String getGoods_name() {
                return goods_name;
            }
        }
    }
}
