/*
 * Holds one user's profile and account state as a single Serializable object: identity values,
 * display text, several balances, counters, cp_* relationship data, decorations and nested beans
 * for guard attributes, room lists and goods. Most fields are read-only, and the setters let
 * callers update selected values in place, such as follow state, counts, balances and
 * union_status. Balance fields are stored as Strings even when set from a long, and cp_user nests
 * another UserBean, so one profile can carry a second full profile inside it.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a UserBean also writes every non-null referenced object, so each list and element
 * held here (SkillBean, XunZhangItemBean, JieZhiLIstBean, DiyItemBean and the nested beans) must
 * be Serializable, or writeObject throws NotSerializableException.
 */
public class UserBean implements Serializable {
    /**
     * A long that setBirthday stores exactly as given, with no conversion.
     */
    private long birthday;
    private boolean bind_mobile;
    /**
     * Two separate forbid fields, a String duration and an int time; nothing here keeps them
     * consistent.
     */
    private String forbid_duration_time;
    private int forbid_time;
    /**
     * head, portrait, avatar and image are four independent strings, and nick_name and nickname
     * are two more; reading one never falls back to another, so read the field that was actually
     * set.
     */
    private String head;
    private String nick_name;
    /**
     * user_uid is a String here, while SigUnionLogBean and UnionSignBean keep user_uid as an int;
     * id (int) and user_id (String) are further separate identifiers.
     */
    private String user_uid;
    private String user_id;
    /**
     * The only camelCase boolean here; it is per-instance state that only setChooseLocal changes.
     */
    private boolean chooseLocal;
    private List<String> images;
    private String nickname;
    private UserPropBean user_prop;
    private int gender;
    private List<GuardAttributeBean> guard_attribute;
    private List<SkillBean> user_tags;
    private String user_cat;
    private boolean is_first_pay;
    private String portrait;
    /**
     * The balance fields are Strings: the wealth, charm, diamond and pearl setters take a long and
     * store its String.valueOf, while setKk_balance stores a String unchanged.
     */
    private String wealth_balance;
    private String charm_balance;
    private String enable_follow_room;
    /**
     * room_id is an int here, while RoomSearchBean and RoomLSBean hold room_id as a String.
     */
    private int room_id;
    private String model_str;
    private String sign;
    private int v;
    private String v_desc;
    private int fans_count;
    private List<XunZhangBean.XunZhangItemBean> medal;
    private boolean is_follow;
    private boolean room_block;
    private int is_cp;
    private int cp_status;
    private int cp_intimate;
    private CpLevelBean cp_level;
    private String cp_autograph;
    /**
     * Another UserBean, so profiles can nest; Java serialization writes it recursively and turns a
     * reference back to an object it has already written into a back-reference instead of looping.
     */
    private UserBean cp_user;
    private JieZhiLIstBean cp_ring;
    private MallUserGoodsBean mall_user_goods;
    private int liang;
    private int is_fans_group;
    private String fans_intimate;
    private String fans_name;
    private int is_use_fans;
    private String diamond_balance;
    private String image;
    private int role_type;
    private String devote_diamond_total;
    /**
     * total_charm_value and total_value are primitive longs that read 0 when unset, while
     * total_wealth_value is a boxed Long that reads null when unset.
     */
    private long total_charm_value;
    private String token;
    private String rong_token;
    private int official;
    private List<DiyMallBean.DiyItemBean> attires;
    private int id;
    private int friends_count;
    /**
     * follows_count and follow_count are distinct fields; only follows_count has a setter, so
     * updating it leaves getFollow_count unchanged.
     */
    private int follows_count;
    private int intimate;
    private String code;
    private String create_timestamp;
    private String avatar;
    private String total;
    private String visitor_timestamp;
    private String kk_balance;
    private String today_kk_value;
    private boolean is_withdraw;
    private String pearl_balance;
    private String reputation_balance;
    private String celebrity_balance;
    private String browse_timestamp;
    private long total_value;
    private Long total_wealth_value;
    private int follow_count;
    private String home;
    private String occupation;
    private String school;
    private String affective_state;
    private String voice;
    private String voice_time;
    private int waiter;
    private int active_certify;
    private RoomTypeBean room_type;
    private int novice;
    private String taillight;
    private String vip_rank_icon;
    private int guard_type;
    private int room_is_certified;
    private String call_open_status;
    private String is_call_user;
    private List<RoomLSBean> room_wealth_balance_list;
    private String accompany;
    private int is_abnormal;
    private int visitors_count;
    private int browses_count;
    private int is_vip_auth;
    private String cp_user_id;
    private int union_status;

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public boolean isBind_mobile() {
        return bind_mobile;
    }

    public String getForbid_duration_time() {
        return forbid_duration_time;
    }

    public int getForbid_time() {
        return forbid_time;
    }

    public String gethead() {
        return head;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_uid() {
        return user_uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public boolean isChooseLocal() {
        return chooseLocal;
    }

    public void setChooseLocal(boolean chooseLocal) {
        this.chooseLocal = chooseLocal;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean; it
     * is null if never set.
     */
    public List<String> getImages() {
        return images;
    }

    public String getNickname() {
        return nickname;
    }

    public UserPropBean getUser_prop() {
        return user_prop;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public List<GuardAttributeBean> getGuard_attribute() {
        return guard_attribute;
    }

    public List<SkillBean> getUser_tags() {
        return user_tags;
    }

    public String getUser_cat() {
        return user_cat;
    }

    public boolean isIs_first_pay() {
        return is_first_pay;
    }

    public void setIs_first_pay(boolean is_first_pay) {
        this.is_first_pay = is_first_pay;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getWealth_balance() {
        return wealth_balance;
    }

    /**
     * Converts the long to decimal text, e.g. 1500 becomes "1500" and -3 becomes "-3";
     * getWealth_balance then returns that String, so numeric use needs parsing again.
     */
    public void setWealth_balance(long wealth_balance) {
        this.wealth_balance = String.valueOf(wealth_balance);
    }

    public String getCharm_balance() {
        return charm_balance;
    }

    /**
     * Same conversion as setWealth_balance: setCharm_balance(0) leaves charm_balance as "0", not
     * null.
     */
    public void setCharm_balance(long charm_balance) {
        this.charm_balance = String.valueOf(charm_balance);
    }

    public String getEnable_follow_room() {
        return enable_follow_room;
    }

    public int getRoom_id() {
        return room_id;
    }

    public String getModel_str() {
        return model_str;
    }

    public String getSign() {
        return sign;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public String getV_desc() {
        return v_desc;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public List<XunZhangBean.XunZhangItemBean> getMedal() {
        return medal;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list show through
     * getMedal.
     */
    public void setMedal(List<XunZhangBean.XunZhangItemBean> medal) {
        this.medal = medal;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    /**
     * is_follow and room_block are booleans with setters, so a caller can flip them locally; of
     * the int flags is_cp and cp_status, only cp_status can be changed.
     */
    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isRoom_block() {
        return room_block;
    }

    public void setRoom_block(boolean room_block) {
        this.room_block = room_block;
    }

    public int getIs_cp() {
        return is_cp;
    }

    public int getCp_status() {
        return cp_status;
    }

    public void setCp_status(int cp_status) {
        this.cp_status = cp_status;
    }

    public int getCp_intimate() {
        return cp_intimate;
    }

    public CpLevelBean getCp_level() {
        return cp_level;
    }

    public String getCp_autograph() {
        return cp_autograph;
    }

    /**
     * Returns null when no partner profile is nested; a returned UserBean has the same fields,
     * including its own cp_user.
     */
    public UserBean getCp_user() {
        return cp_user;
    }

    public JieZhiLIstBean getCp_ring() {
        return cp_ring;
    }

    /**
     * Replaces the ring reference; the stored JieZhiLIstBean is the caller's object, not a copy.
     */
    public void setCp_ring(JieZhiLIstBean cp_ring) {
        this.cp_ring = cp_ring;
    }

    public MallUserGoodsBean getMall_user_goods() {
        return mall_user_goods;
    }

    public int getLiang() {
        return liang;
    }

    public int getIs_fans_group() {
        return is_fans_group;
    }

    /**
     * setFans_intimate, setFans_name and setIs_use_fans have no matching getters in this class;
     * the values they store stay on the instance and are written with it when it is serialized.
     */
    public void setFans_intimate(String fans_intimate) {
        this.fans_intimate = fans_intimate;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }

    public void setIs_use_fans(int is_use_fans) {
        this.is_use_fans = is_use_fans;
    }

    public String getDiamond_balance() {
        return diamond_balance;
    }

    /**
     * Example: setDiamond_balance(2500L) makes getDiamond_balance() return "2500"; the value is
     * not kept in numeric form.
     */
    public void setDiamond_balance(long diamond_balance) {
        this.diamond_balance = String.valueOf(diamond_balance);
    }

    public String getImage() {
        return image;
    }

    public int getRole_type() {
        return role_type;
    }

    public String getDevote_diamond_total() {
        return devote_diamond_total;
    }

    public long getTotal_charm_value() {
        return total_charm_value;
    }

    public void setTotal_charm_value(long total_charm_value) {
        this.total_charm_value = total_charm_value;
    }

    public String getToken() {
        return token;
    }

    public String getRong_token() {
        return rong_token;
    }

    public int getOfficial() {
        return official;
    }

    public List<DiyMallBean.DiyItemBean> getAttires() {
        return attires;
    }

    public int getId() {
        return id;
    }

    public int getFriends_count() {
        return friends_count;
    }

    public int getFollows_count() {
        return follows_count;
    }

    public void setFollows_count(int follows_count) {
        this.follows_count = follows_count;
    }

    public int getIntimate() {
        return intimate;
    }

    public String getCode() {
        return code;
    }

    public String getCreate_timestamp() {
        return create_timestamp;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTotal() {
        return total;
    }

    public String getVisitor_timestamp() {
        return visitor_timestamp;
    }

    public String getKk_balance() {
        return kk_balance;
    }

    /**
     * Unlike the long-taking balance setters, this stores the given String unchanged, including
     * null or non-numeric text.
     */
    public void setKk_balance(String kk_balance) {
        this.kk_balance = kk_balance;
    }

    public String getToday_kk_value() {
        return today_kk_value;
    }

    public boolean isIs_withdraw() {
        return is_withdraw;
    }

    public String getPearl_balance() {
        return pearl_balance;
    }

    public void setPearl_balance(long pearl_balance) {
        this.pearl_balance = String.valueOf(pearl_balance);
    }

    public String getReputation_balance() {
        return reputation_balance;
    }

    public String getCelebrity_balance() {
        return celebrity_balance;
    }

    public String getBrowse_timestamp() {
        return browse_timestamp;
    }

    public long getTotal_value() {
        return total_value;
    }

    public void setTotal_value(long total_value) {
        this.total_value = total_value;
    }

    /**
     * Returns the boxed Long, which is null until set; unboxing it into a long then throws
     * NullPointerException, so check for null first.
     */
    public Long getTotal_wealth_value() {
        return total_wealth_value;
    }

    /**
     * Takes a primitive long and autoboxes it, so after this call getTotal_wealth_value no longer
     * returns null.
     */
    public void setTotal_wealth_value(long total_wealth_value) {
        this.total_wealth_value = total_wealth_value;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getSchool() {
        return school;
    }

    public String getAffective_state() {
        return affective_state;
    }

    public String getVoice() {
        return voice;
    }

    public String getVoice_time() {
        return voice_time;
    }

    public int getWaiter() {
        return waiter;
    }

    public int getActive_certify() {
        return active_certify;
    }

    public RoomTypeBean getRoom_type() {
        return room_type;
    }

    public int getNovice() {
        return novice;
    }

    public String getTaillight() {
        return taillight;
    }

    public String getVip_rank_icon() {
        return vip_rank_icon;
    }

    public int getGuard_type() {
        return guard_type;
    }

    public int getRoom_is_certified() {
        return room_is_certified;
    }

    public String getCall_open_status() {
        return call_open_status;
    }

    public void setCall_open_status(String call_open_status) {
        this.call_open_status = call_open_status;
    }

    public String getIs_call_user() {
        return is_call_user;
    }

    public List<RoomLSBean> getRoom_wealth_balance_list() {
        return room_wealth_balance_list;
    }

    public String getAccompany() {
        return accompany;
    }

    public int getIs_abnormal() {
        return is_abnormal;
    }

    public int getVisitors_count() {
        return visitors_count;
    }

    public void setVisitors_count(int visitors_count) {
        this.visitors_count = visitors_count;
    }

    public int getBrowses_count() {
        return browses_count;
    }

    public int getIs_vip_auth() {
        return is_vip_auth;
    }

    public String getCp_user_id() {
        return cp_user_id;
    }

    public int getUnion_status() {
        return union_status;
    }

    public void setUnion_status(int union_status) {
        this.union_status = union_status;
    }

    /**
     * Guard entry with an image string, a name and a long expire_time; it is Serializable so it
     * can travel inside a UserBean's guard_attribute list.
     */
    public static class GuardAttributeBean implements Serializable {
        private String guard_img;
        private long expire_time;
        private String name;

        public String getGuard_img() {
            return guard_img;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Entry of room_wealth_balance_list: room_uid is an int, but room_id and total are Strings.
     */
    public static class RoomLSBean implements Serializable {
        private String image;
        private String name;
        private int room_uid;
        private String total;
        private String room_id;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getRoom_uid() {
            return room_uid;
        }

        public String getTotal() {
            return total;
        }

        public String getRoom_id() {
            return room_id;
        }
    }

    /**
     * Holds only the hide_info flag, false by default; getUser_prop may itself return null, so
     * check it before calling isHide_info.
     */
    public static class UserPropBean implements Serializable {
        private boolean hide_info;

        public boolean isHide_info() {
            return hide_info;
        }
    }

    /**
     * Wraps a single name string for cp_level and is Serializable like the other nested beans that
     * UserBean fields hold.
     */
    public static class CpLevelBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Two-level wrapper: getVisiting_card may return null, and a card holds the animate_resource
     * and animate_resource_small strings.
     */
    public static class MallUserGoodsBean implements Serializable {
        private MallUserGoodsBean.VisitingCardBean visiting_card;

        public MallUserGoodsBean.VisitingCardBean getVisiting_card() {
            return visiting_card;
        }

        public static class VisitingCardBean implements Serializable {
            private String animate_resource;
            private String animate_resource_small;

            public String getAnimate_resource() {
                return animate_resource;
            }

            public String getAnimate_resource_small() {
                return animate_resource_small;
            }
        }
    }

    /**
     * Unlike its sibling nested classes, this one is not Serializable; no UserBean field is
     * declared with this type, so serializing a UserBean does not involve it.
     */
    public static class CpRingBean {
        private String svg;
        private String image;

        public String getSvg() {
            return svg;
        }

        public String getImage() {
            return image;
        }
    }
}
