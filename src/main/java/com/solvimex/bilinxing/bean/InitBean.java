/*
 * Flat set of configuration values, most of them strings such as urls, contact handles and labels,
 * plus a few ints and longs, one nested OpenCodeBean and a list of warning words. Nearly all of it
 * is read-only: red_packet_status has both a getter and a setter, and hammer_used_plan has only a
 * setter. Absent fields read null for strings and 0 for numbers, so callers must check each url
 * before use.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class InitBean {
    /**
     * kk_to_diamond is kept as a string, so any rate or amount has to be parsed before arithmetic.
     */
    private String kk_to_diamond;
    private String customer_str;
    private String kk_qq_group;
    private String kk_line;
    /**
     * contact_fb, contact_ig, contact_tiktok and contact_youtube are separate strings with no
     * shared container, so adding a channel means adding a field and a getter.
     */
    private String contact_fb;
    private String contact_ig;
    private String contact_tiktok;
    private String contact_youtube;
    private String xwgf_url;
    private String wmgy_url;
    private String share_user_img;
    /**
     * Share values come in url and image pairs for user, room and trend. Each getter is
     * independent, so one half of a pair can be null while the other is set.
     */
    private String share_user_url;
    private String share_room_url;
    private String share_room_img;
    private String share_trend_url;
    private String share_trend_img;
    private String room_remind;
    private String looting_url;
    /**
     * red_packet_status is the only field with both a getter and a setter, so its value can change
     * after loading, and readers see whatever was set last.
     */
    private String red_packet_status;
    private String voice_share_url;
    /**
     * wealth_limit and charm_limit are longs defaulting to 0; nothing in this class compares them
     * against another value.
     */
    private long wealth_limit;
    private long charm_limit;
    private String fans_help_url;
    private String fans_method_url;
    /**
     * hammer_luck_num_min is a string, so numeric comparisons need parsing first.
     */
    private String hammer_luck_num_min;
    /**
     * audit_switch, peiliao_status and meet_open are ints that read 0 when absent; this class
     * gives no meaning to particular values.
     */
    private int audit_switch;
    private String finance_new_rank_url;
    private String customer_url;
    private String customer_vip_url;
    private String cp_show_url;
    private String friend_intimate_url;
    private String account_cancel_url;
    /**
     * open_code leads to an OpenCodeBean, whose single share field holds a ShareCodeBean. Callers
     * reach url, image, title and msg through two getters and must null-check each level.
     */
    private OpenCodeBean open_code;
    private String union_help_url;
    private String medal_show_url;
    private String finance_withdraw_url;
    private String policy_community_url;
    private String policy_url;
    private String user_protocol_url;
    private String finance_proxy_url;
    private String accompany_help_url;
    private String accompany_agreement;
    private String finance_help_url;
    private int peiliao_status;
    private int meet_open;
    private String union_url;
    /**
     * hammer_used_plan is written through setHammer_used_plan; this class declares no getter for
     * it.
     */
    private String hammer_used_plan;
    private String chat_room_id;
    private String apollo_desc;
    /**
     * sendMsgUserList is a single string, not a list, so splitting it into entries is left to the
     * caller.
     */
    private String sendMsgUserList;
    /**
     * warning_word is a string list that stays null when absent, so iterate it only after a null
     * check.
     */
    private List<String> warning_word;
    private String room_pk_help_url;
    private String room_spanpk_help_url;
    private String union_vip_explain;

    public String getKk_to_diamond() {
        return kk_to_diamond;
    }

    public String getCustomer_str() {
        return customer_str;
    }

    public String getKk_qq_group() {
        return kk_qq_group;
    }

    public String getKk_line() {
        return kk_line;
    }

    public String getContact_fb() {
        return contact_fb;
    }

    public String getContact_ig() {
        return contact_ig;
    }

    public String getContact_tiktok() {
        return contact_tiktok;
    }

    public String getContact_youtube() {
        return contact_youtube;
    }

    public String getXwgf_url() {
        return xwgf_url;
    }

    public String getWmgy_url() {
        return wmgy_url;
    }

    public String getShare_user_img() {
        return share_user_img;
    }

    public String getShare_user_url() {
        return share_user_url;
    }

    public String getShare_room_url() {
        return share_room_url;
    }

    public String getShare_room_img() {
        return share_room_img;
    }

    public String getShare_trend_url() {
        return share_trend_url;
    }

    public String getShare_trend_img() {
        return share_trend_img;
    }

    public String getRoom_remind() {
        return room_remind;
    }

    public String getLooting_url() {
        return looting_url;
    }

    public String getRed_packet_status() {
        return red_packet_status;
    }

    public void setRed_packet_status(String red_packet_status) {
        this.red_packet_status = red_packet_status;
    }

    public String getVoice_share_url() {
        return voice_share_url;
    }

    public long getWealth_limit() {
        return wealth_limit;
    }

    public long getCharm_limit() {
        return charm_limit;
    }

    public String getFans_help_url() {
        return fans_help_url;
    }

    public String getFans_method_url() {
        return fans_method_url;
    }

    public String getHammer_luck_num_min() {
        return hammer_luck_num_min;
    }

    public int getAudit_switch() {
        return audit_switch;
    }

    public String getFinance_new_rank_url() {
        return finance_new_rank_url;
    }

    public String getCustomer_url() {
        return customer_url;
    }

    public String getCustomer_vip_url() {
        return customer_vip_url;
    }

    public String getCp_show_url() {
        return cp_show_url;
    }

    public String getFriend_intimate_url() {
        return friend_intimate_url;
    }

    public String getAccount_cancel_url() {
        return account_cancel_url;
    }

    public OpenCodeBean getOpen_code() {
        return open_code;
    }

    public String getUnion_help_url() {
        return union_help_url;
    }

    public String getMedal_show_url() {
        return medal_show_url;
    }

    public String getFinance_withdraw_url() {
        return finance_withdraw_url;
    }

    public String getPolicy_community_url() {
        return policy_community_url;
    }

    public String getPolicy_url() {
        return policy_url;
    }

    public String getUser_protocol_url() {
        return user_protocol_url;
    }

    public String getFinance_proxy_url() {
        return finance_proxy_url;
    }

    public String getAccompany_help_url() {
        return accompany_help_url;
    }

    public String getAccompany_agreement() {
        return accompany_agreement;
    }

    public String getFinance_help_url() {
        return finance_help_url;
    }

    public int getPeiliao_status() {
        return peiliao_status;
    }

    public int getMeet_open() {
        return meet_open;
    }

    public String getUnion_url() {
        return union_url;
    }

    public void setHammer_used_plan(String hammer_used_plan) {
        this.hammer_used_plan = hammer_used_plan;
    }

    public String getChat_room_id() {
        return chat_room_id;
    }

    public String getApollo_desc() {
        return apollo_desc;
    }

    public String getSendMsgUserList() {
        return sendMsgUserList;
    }

    public List<String> getWarning_word() {
        return warning_word;
    }

    public String getRoom_pk_help_url() {
        return room_pk_help_url;
    }

    public String getRoom_spanpk_help_url() {
        return room_spanpk_help_url;
    }

    public String getUnion_vip_explain() {
        return union_vip_explain;
    }

    /**
     * OpenCodeBean and ShareCodeBean are static nested classes, so they can be created without an
     * InitBean instance.
     */
    public static class OpenCodeBean {
        private ShareCodeBean share;

        public ShareCodeBean getShare() {
            return share;
        }
    }

    /**
     * All four ShareCodeBean fields are strings with getters only.
     */
    public static class ShareCodeBean {
        private String url;
        private String image;
        private String title;
        private String msg;

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }
    }
}
