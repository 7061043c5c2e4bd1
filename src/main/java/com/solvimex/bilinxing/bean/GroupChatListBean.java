/*
 * Carries a list of group chats together with an integer existence flag. Each entry is a
 * GroupChatBean holding ids, two int flags, notice text, string timestamps, an owner id, a name,
 * an image and a description. Both the flag and the list are filled only through setters, and the
 * list is null until set.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.List;

public class GroupChatListBean implements Serializable {
    /**
     * An int, not a boolean, so callers compare it against specific values; it reads 0 when never
     * set.
     */
    private int is_exists_group_chat;
    /**
     * Each element is an inner-class instance, so it cannot exist without an enclosing
     * GroupChatListBean.
     */
    private List<GroupChatBean> list;

    public int getIs_exists_group_chat() {
        return is_exists_group_chat;
    }

    public void setIs_exists_group_chat(int is_exists_group_chat) {
        this.is_exists_group_chat = is_exists_group_chat;
    }

    public List<GroupChatBean> getList() {
        return list;
    }

    public void setList(List<GroupChatBean> list) {
        this.list = list;
    }

    /**
     * An inner, non-static class, so each instance keeps a hidden reference to a GroupChatListBean
     * and must be built as outer.new GroupChatBean(); serializing an entry also serializes that
     * enclosing object.
     */
    public class GroupChatBean implements Serializable {
        /**
         * group_chat_id and group_chat_uid are stored apart from group_id, and setting one never
         * updates the others.
         */
        private String group_chat_id;
        /**
         * These two flags are ints and read 0 until set.
         */
        private int is_msg_notice;
        private int is_forbid_words;
        private String group_chat_uid;
        /**
         * 群id
         */
        private String group_id;
        /**
         *群公告标题
         */
        private String notice_title;
        /**
         *群公告内容
         */
        private String notice_content;
        private String liang;
        /**
         *创建时间
         */
        private String created_at;
        /**
         * 更新时间
         */
        private String updated_at;
        /**
         * 用户id
         */
        private String user_id;
        /**
         * 群聊名称
         */
        private String group_chat_name;
        /**
         * 群聊图像
         */
        private String group_chat_image;
        /**
         * 群简介
         */
        private String desc;

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public int getIs_forbid_words() {
            return is_forbid_words;
        }

        public void setIs_forbid_words(int is_forbid_words) {
            this.is_forbid_words = is_forbid_words;
        }

        public int getIs_msg_notice() {
            return is_msg_notice;
        }

        public void setIs_msg_notice(int is_msg_notice) {
            this.is_msg_notice = is_msg_notice;
        }

        public String getGroup_chat_id() {
            return group_chat_id;
        }

        public void setGroup_chat_id(String group_chat_id) {
            this.group_chat_id = group_chat_id;
        }

        public String getGroup_chat_uid() {
            return group_chat_uid;
        }

        public void setGroup_chat_uid(String group_chat_uid) {
            this.group_chat_uid = group_chat_uid;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getGroup_chat_name() {
            return group_chat_name;
        }

        public void setGroup_chat_name(String group_chat_name) {
            this.group_chat_name = group_chat_name;
        }

        public String getGroup_chat_image() {
            return group_chat_image;
        }

        public void setGroup_chat_image(String group_chat_image) {
            this.group_chat_image = group_chat_image;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getNotice_title() {
            return notice_title;
        }

        public void setNotice_title(String notice_title) {
            this.notice_title = notice_title;
        }

        public String getNotice_content() {
            return notice_content;
        }

        public void setNotice_content(String notice_content) {
            this.notice_content = notice_content;
        }

        public String getLiang() {
            return liang;
        }

        public void setLiang(String liang) {
            this.liang = liang;
        }

        /**
         * Timestamps are kept as raw strings, so any ordering or date arithmetic needs parsing by
         * the caller.
         */
        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
