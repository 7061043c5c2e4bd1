/*
 * Read-only holder of a union_url, a nested union_info, an int user_count, a room_list of RoomBean
 * and a level kept as a String.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class UninInfoBean {
    private String union_url;
    private UnionInfoBean union_info;
    private int user_count;
    /**
     * May be null; it has the same element type, RoomBean, as RoomListBean's list.
     */
    private List<RoomBean> room_list;
    private String level;

    public String getUnion_url() {
        return union_url;
    }

    public UnionInfoBean getUnion_info() {
        return union_info;
    }

    public int getUser_count() {
        return user_count;
    }

    public List<RoomBean> getRoom_list() {
        return room_list;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Holds an int id, portrait, name, uuid and an int liang. It shares its simple name with
     * SigUnionLogBean.UnionInfoBean but is a different type with more fields.
     */
    public static class UnionInfoBean {
        private int id;
        private String portrait;
        private String name;
        private String uuid;
        private int liang;

        public int getId() {
            return id;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getName() {
            return name;
        }

        public String getUuid() {
            return uuid;
        }

        public int getLiang() {
            return liang;
        }
    }
}
