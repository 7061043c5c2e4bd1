/*
 * Serializable holder of group chat data: a room list, a member count and type, nested InfoBean
 * details and a member list.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes older serialized copies fail with InvalidClassException.
 */
public class GroupChatInfobean implements Serializable {
    /**
     * Java serialization writes these lists too, so the runtime list objects and every element
     * must be Serializable, or writing throws NotSerializableException.
     */
    private List<RoomBean> room_list;
    private int member_count;
    private String member_type;
    private InfoBean info;
    private List<GroupMemberBean> member_list;

    public List<RoomBean> getRoom_list() {
        return room_list;
    }

    public int getMember_count() {
        return member_count;
    }

    public String getMember_type() {
        return member_type;
    }

    public InfoBean getInfo() {
        return info;
    }

    public List<GroupMemberBean> getMember_list() {
        return member_list;
    }

    public static class InfoBean implements Serializable {
        /**
         * is_forbid_words is a string flag, so callers compare its text rather than test a
         * boolean.
         */
        private String is_forbid_words;
        private String group_chat_image;
        private String group_chat_name;
        private String notice_content;
        private String group_id;
        private int group_chat_uid;
        private String group_chat_id;

        public String getIs_forbid_words() {
            return is_forbid_words;
        }

        public String getGroup_chat_image() {
            return group_chat_image;
        }

        public String getGroup_chat_name() {
            return group_chat_name;
        }

        public String getNotice_content() {
            return notice_content;
        }

        public String getGroup_id() {
            return group_id;
        }

        public int getGroup_chat_uid() {
            return group_chat_uid;
        }

        public String getGroup_chat_id() {
            return group_chat_id;
        }
    }
}
