/*
 * Groups search results into four SearchListBean sets: room_cbd, room_hut and union are typed with
 * RoomSearchBean, and user is typed with UserBean. Every field starts null, so callers must check
 * each one before use.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

/**
 * 搜索列表实体
 */
public class SearchBean implements Serializable {
    private SearchListBean<RoomSearchBean> room_cbd;
    private SearchListBean<RoomSearchBean> room_hut;
    private SearchListBean<UserBean> user;
    /**
     * union reuses the RoomSearchBean element type rather than a type of its own.
     */
    private SearchListBean<RoomSearchBean> union;

    public SearchListBean<RoomSearchBean> getUnion() {
        return union;
    }

    public void setUnion(SearchListBean<RoomSearchBean> union) {
        this.union = union;
    }

    public SearchListBean<UserBean> getUser() {
        return user;
    }

    public void setUser(SearchListBean<UserBean> user) {
        this.user = user;
    }

    public SearchListBean<RoomSearchBean> getRoom_hut() {
        return room_hut;
    }

    public void setRoom_hut(SearchListBean<RoomSearchBean> room_hut) {
        this.room_hut = room_hut;
    }

    public SearchListBean<RoomSearchBean> getRoom_cbd() {
        return room_cbd;
    }

    public void setRoom_cbd(SearchListBean<RoomSearchBean> room_cbd) {
        this.room_cbd = room_cbd;
    }
}
