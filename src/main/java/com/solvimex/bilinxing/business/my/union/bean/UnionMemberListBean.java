/*
 * Holds a union's member list split into two arrays, role_user and user. Their entry types carry
 * the same nine fields, with role_id and un_id as ints, and have only getters, so reflection fills
 * them. PackageBean repeats those fields as a Serializable class with setters and stores both ids
 * as strings, which lets it travel in an Intent or Bundle as one object.
 */
package com.solvimex.bilinxing.business.my.union.bean;

import java.io.Serializable;
import java.util.List;

public class UnionMemberListBean {
    /**
     * Read from the role_user key; its entry type matches UserBean field for field, but the two
     * lists are kept apart.
     */
    private List<RoleUserBean> role_user;
    private List<UserBean> user;

    public List<RoleUserBean> getRole_user() {
        return role_user;
    }

    public List<UserBean> getUser() {
        return user;
    }

    /**
     * Unlike the two entry types, this one is Serializable and mutable; its role_id and un_id are
     * strings, while the entry types hold ints.
     */
    public static class PackageBean implements Serializable {
        private String created_at;
        private int gender;
        private String nickname;
        private String portrait;
        private String role_id;
        private String un_id;
        private String user_id;
        private String uuid;
        private String role_name;

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getRole_id() {
            return role_id;
        }

        /**
         * Takes the int form used by the entry types and stores its text, so setRole_id(3) makes
         * getRole_id return "3"; copying from a RoleUserBean needs no conversion by the caller.
         */
        public void setRole_id(int role_id) {
            this.role_id = String.valueOf(role_id);
        }

        public String getUn_id() {
            return un_id;
        }

        /**
         * Same conversion as setRole_id: setUn_id(12) stores "12", and getUn_id returns that
         * string.
         */
        public void setUn_id(int un_id) {
            this.un_id = String.valueOf(un_id);
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getRole_name() {
            return role_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }
    }

    public static class RoleUserBean {
        private String user_id;
        private String created_at;
        private int gender;
        private String nickname;
        private String portrait;
        /**
         * role_id and un_id are ints here, so they can go straight into PackageBean's int setters.
         */
        private int role_id;
        private int un_id;
        private String uuid;
        private String role_name;

        public String getUser_id() {
            return user_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getGender() {
            return gender;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getRole_id() {
            return role_id;
        }

        public int getUn_id() {
            return un_id;
        }

        public String getUuid() {
            return uuid;
        }

        public String getRole_name() {
            return role_name;
        }
    }

    /**
     * Same nine fields and types as RoleUserBean, but a separate class, so one cannot be assigned
     * to the other; code that handles both lists needs two paths or must copy the fields.
     */
    public static class UserBean {
        private String user_id;
        private String created_at;
        private int gender;
        private String nickname;
        private String portrait;
        private int role_id;
        private int un_id;
        private String uuid;
        private String role_name;

        public String getUser_id() {
            return user_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getGender() {
            return gender;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getRole_id() {
            return role_id;
        }

        public int getUn_id() {
            return un_id;
        }

        public String getUuid() {
            return uuid;
        }

        public String getRole_name() {
            return role_name;
        }
    }
}
