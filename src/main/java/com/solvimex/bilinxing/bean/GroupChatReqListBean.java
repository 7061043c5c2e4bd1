/*
 * Wraps a list of entries, each pairing a UserBean with a long created_at that reads 0 when
 * absent.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class GroupChatReqListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private UserBean user;
        private long created_at;

        public UserBean getUser() {
            return user;
        }

        public long getCreated_at() {
            return created_at;
        }
    }
}
