/*
 * Holds one user's home-page data: the user, follow and block flags, union signing fields, fan
 * fields, rooms, attire and ride lists, CP state, a medal privacy flag and follow and guard user
 * lists. Only is_follow and is_block have setters, so those two flags are the only top-level
 * values a caller can change after the object is filled. Every other field can only be filled by
 * reflection, such as a JSON mapper, and stays null, 0 or false otherwise.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class UserHomeBean {
    /**
     * is_follow and follow_status are separate booleans, so setIs_follow changes one and leaves
     * follow_status as it was.
     */
    private boolean is_follow;
    private boolean follow_status;
    private UserBean user;
    /**
     * attires and user_rides hold the same element type, DiyMallBean.DiyItemBean.
     */
    private List<DiyMallBean.DiyItemBean> attires;
    /**
     * is_sign_union and is_use_fans are ints, not booleans, and read 0 when unset.
     */
    private int is_sign_union;
    private String sign_union_image;
    private String sign_union;
    private String sign_union_uuid;
    private String sign_union_detail_html_url;
    private String fans_intimate;
    private String fans_name;
    private int is_use_fans;
    private String accompany;
    private List<RoomBean> room_list;
    private UserCardBean user_card;
    private boolean is_block;
    private String forbid;
    private String union_name;
    private boolean is_cp;
    private int cp_intimate;
    private List<DiyMallBean.DiyItemBean> user_rides;
    private int medal_user_private_status;
    private List<UserBean> follow_list;
    private List<UserBean> guard_list;

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isFollow_status() {
        return follow_status;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * List getters return the stored list itself, so a caller's changes show up in this bean, and
     * an unset list comes back as null rather than empty.
     */
    public List<DiyMallBean.DiyItemBean> getAttires() {
        return attires;
    }

    public int getIs_sign_union() {
        return is_sign_union;
    }

    public String getSign_union_image() {
        return sign_union_image;
    }

    public String getSign_union() {
        return sign_union;
    }

    public String getSign_union_uuid() {
        return sign_union_uuid;
    }

    public String getSign_union_detail_html_url() {
        return sign_union_detail_html_url;
    }

    public String getFans_intimate() {
        return fans_intimate;
    }

    public String getFans_name() {
        return fans_name;
    }

    public int getIs_use_fans() {
        return is_use_fans;
    }

    public String getAccompany() {
        return accompany;
    }

    public List<RoomBean> getRoom_list() {
        return room_list;
    }

    public UserCardBean getUser_card() {
        return user_card;
    }

    public boolean isIs_block() {
        return is_block;
    }

    public void setIs_block(boolean is_block) {
        this.is_block = is_block;
    }

    public String getForbid() {
        return forbid;
    }

    public String getUnion_name() {
        return union_name;
    }

    public boolean isIs_cp() {
        return is_cp;
    }

    public int getCp_intimate() {
        return cp_intimate;
    }

    public List<DiyMallBean.DiyItemBean> getUser_rides() {
        return user_rides;
    }

    public int getMedal_user_private_status() {
        return medal_user_private_status;
    }

    public List<UserBean> getFollow_list() {
        return follow_list;
    }

    public List<UserBean> getGuard_list() {
        return guard_list;
    }

    /**
     * Unlike the outer fields, status is settable, so getUser_card().setStatus(...) changes this
     * bean's card in place when user_card is not null.
     */
    public static class UserCardBean {
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
