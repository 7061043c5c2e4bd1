/*
 * Holds a union gift bag response: a rule link, a message, and a list of bags, each with a text id
 * and an int receive status.
 */
package com.solvimex.bilinxing.business.my.union.bean;

import java.util.List;

public class UnionGiftBagBean {
    private String rank_rule_url;
    private String rank_bag_msg;
    private List<ListBean> list;

    public String getRank_rule_url() {
        return rank_rule_url;
    }

    public String getRank_bag_msg() {
        return rank_bag_msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int receive_status;
        private String id;

        public int getReceive_status() {
            return receive_status;
        }

        public String getId() {
            return id;
        }
    }
}
