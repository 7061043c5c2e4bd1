/*
 * Carries a list of RoomBean rooms from a response, exposed read-only through getList.
 */
package com.solvimex.bilinxing.business.my.union.bean;

import com.solvimex.bilinxing.bean.RoomBean;
import java.util.List;

public class UnionRoomListBean {
    private List<RoomBean> list;

    public List<RoomBean> getList() {
        return list;
    }
}
