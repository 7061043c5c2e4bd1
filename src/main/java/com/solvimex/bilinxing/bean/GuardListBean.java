/*
 * The list holds package-level UserBean entries, not the empty nested ListBean.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class GuardListBean {
    private List<UserBean> list;

    public List<UserBean> getList() {
        return list;
    }

    public static class ListBean {
    }
}
