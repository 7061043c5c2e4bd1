package com.solvimex.bilinxing.bean;

import java.util.List;

/**
 * Wraps a single list of UserBean entries, null until filled.
 */
public class FollowAdminBean {
    private List<UserBean> list;

    public List<UserBean> getList() {
        return list;
    }
}
