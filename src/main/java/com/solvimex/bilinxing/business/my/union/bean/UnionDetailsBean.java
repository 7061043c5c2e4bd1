/*
 * Holds a union's detail response: a status, a role id, a numeric level with its icon, total and
 * end values as text, a member count, the linked group chat, the union's name and portrait, and
 * its rooms and users. With only getters and no constructor, its fields can only be filled by
 * reflection, and any field the response lacks stays null or zero.
 */
package com.solvimex.bilinxing.business.my.union.bean;

import com.solvimex.bilinxing.bean.RoomBean;
import java.util.List;

public class UnionDetailsBean {
    private String union_status;
    private String role_id;
    /**
     * level is the only int among these values; total, end_value and count_user are strings, so
     * callers must parse them before doing arithmetic.
     */
    private int level;
    private String total;
    private String end_value;
    private GroupInfoBean group_info;
    private String level_icon;
    private UnionInfoBean union_info;
    private String count_user;
    /**
     * Rooms use the app-wide RoomBean rather than a nested type.
     */
    private List<RoomBean> room_list;
    private List<UserListBean> user_list;

    public String getUnion_status() {
        return union_status;
    }

    public String getRole_id() {
        return role_id;
    }

    public int getLevel() {
        return level;
    }

    public String getTotal() {
        return total;
    }

    public String getEnd_value() {
        return end_value;
    }

    public GroupInfoBean getGroup_info() {
        return group_info;
    }

    public String getLevel_icon() {
        return level_icon;
    }

    public UnionInfoBean getUnion_info() {
        return union_info;
    }

    public String getCount_user() {
        return count_user;
    }

    public List<RoomBean> getRoom_list() {
        return room_list;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public static class GroupInfoBean {
        private String group_id;
        private String group_chat_name;

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_chat_name() {
            return group_chat_name;
        }
    }

    public static class UnionInfoBean {
        private String name;
        private String portrait;
        private String uuid;

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getUuid() {
            return uuid;
        }
    }

    public static class UserListBean {
        /**
         * is_room is text, not a boolean, and gender is an int, so checks against them must use
         * those types.
         */
        private String is_room;
        private String portrait;
        private int gender;
        private String nickname;
        private String role_name;
        private String user_id;

        public String getIs_room() {
            return is_room;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getGender() {
            return gender;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
