/*
 * Read-only log entry about one user: profile strings (images, nickname, gender, birthday), ids
 * (user_id as a String, user_uid as an int), month and created_at strings, int status and
 * is_has_role, plus two nested objects. The nested classes are static, so they can be created and
 * read without an outer instance.
 */
package com.solvimex.bilinxing.bean;

public class SigUnionLogBean {
    private String images;
    private String user_id;
    private String nickname;
    private int user_uid;
    private String month;
    private String created_at;
    private String gender;
    private String birthday;
    private int is_has_role;
    private UnionInfoBean union_info;
    private int status;
    /**
     * The declared type is HandlerUserInfoBean while the field and getter say handle_user_info;
     * the value may be null, so check it before calling getNickname.
     */
    private HandlerUserInfoBean handle_user_info;

    public String getImages() {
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

    public String getMonth() {
        return month;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getIs_has_role() {
        return is_has_role;
    }

    public UnionInfoBean getUnion_info() {
        return union_info;
    }

    public int getStatus() {
        return status;
    }

    public HandlerUserInfoBean getHandle_user_info() {
        return handle_user_info;
    }

    /**
     * Carries only a nickname string.
     */
    public static class HandlerUserInfoBean {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * Local to SigUnionLogBean and distinct from UninInfoBean.UnionInfoBean, which also has an int
     * id and liang; this one holds only name, portrait and uuid strings.
     */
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
}
