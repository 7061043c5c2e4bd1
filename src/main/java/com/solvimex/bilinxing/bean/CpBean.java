/*
 * Pair record: user and cp_user, the ring as a nested CpRingBean with image and name, a long
 * create_timestamp and a cp_autograph string, all read-only.
 */
package com.solvimex.bilinxing.bean;

public class CpBean {
    private UserBean user;
    private UserBean cp_user;
    private CpRingBean cp_ring;
    /**
     * A long here, while DTdzanBean and DiyMallBean keep their timestamps as strings.
     */
    private long create_timestamp;
    private String cp_autograph;

    public UserBean getUser() {
        return user;
    }

    public UserBean getCp_user() {
        return cp_user;
    }

    public CpRingBean getCp_ring() {
        return cp_ring;
    }

    public long getCreate_timestamp() {
        return create_timestamp;
    }

    public String getCp_autograph() {
        return cp_autograph;
    }

    public static class CpRingBean {
        private String image;
        private String name;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }
}
