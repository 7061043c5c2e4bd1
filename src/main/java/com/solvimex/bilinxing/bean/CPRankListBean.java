/*
 * Rank list in which each ListBean pairs a user with a cp_user, a JieZhiLIstBean under cpRing, and
 * an int rank_value.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class CPRankListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int rank_value;
        private UserBean user;
        private UserBean cp_user;
        private JieZhiLIstBean cpRing;

        public int getRank_value() {
            return rank_value;
        }

        public UserBean getUser() {
            return user;
        }

        public UserBean getCp_user() {
            return cp_user;
        }

        public JieZhiLIstBean getCpRing() {
            return cpRing;
        }
    }
}
