/*
 * Wraps a list of ListBean entries that mix string and int ids with images and three membership
 * values.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class InviteMembersBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private List<String> images;
        /**
         * user_id is a string while user_uid is an int; they are separate fields, and nothing
         * keeps them in step.
         */
        private String user_id;
        private String nickname;
        private int user_uid;
        /**
         * Membership is held three ways: is_group_member as a string, plus the booleans
         * groupMember and groupMemberFlaG. Only groupMember has a setter, so after setGroupMember
         * the other two can disagree with it.
         */
        private String is_group_member;
        private boolean groupMember;
        private boolean groupMemberFlaG;

        public List<String> getImages() {
            return images;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUser_uid() {
            return user_uid;
        }

        public String getIs_group_member() {
            return is_group_member;
        }

        public boolean isGroupMember() {
            return groupMember;
        }

        public void setGroupMember(boolean groupMember) {
            this.groupMember = groupMember;
        }

        public boolean isGroupMemberFlaG() {
            return groupMemberFlaG;
        }
    }
}
