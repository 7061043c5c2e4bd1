/*
 * Wraps one list of GroupMemberBean entries behind a getter.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class GroupAllMemberBean {
    private List<GroupMemberBean> list;

    public List<GroupMemberBean> getList() {
        return list;
    }
}
