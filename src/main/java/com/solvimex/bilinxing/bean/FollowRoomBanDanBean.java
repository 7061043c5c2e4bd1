package com.solvimex.bilinxing.bean;

import java.util.List;

/**
 * Exposes one list of UserBean entries, which may be null.
 */
public class FollowRoomBanDanBean {
    private List<UserBean> list;

    public List<UserBean> getList() {
        return list;
    }
}
