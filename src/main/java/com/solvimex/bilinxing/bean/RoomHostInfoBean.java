/*
 * Describes one microphone seat: the seated user, the seat id, a JBGiftBean for the gift shown on
 * that seat, volume and lock switches, a boss value and union signing text. It is Serializable, as
 * is the nested JBGiftBean, so a seat can be written to an object stream when its UserBean is
 * serializable too. user, gift, peal_gift, newMic and union_signing have setters, so a caller can
 * update a seat in place.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class RoomHostInfoBean implements Serializable {
    private UserBean user;
    private int microphone_id;
    private JBGiftBean gift;
    private String peal_gift;
    /**
     * volume and volume_self are separate booleans, and both are false on a new instance.
     */
    private boolean volume;
    private boolean volume_self;
    private int boss;
    private boolean lock;
    private boolean newMic;
    private String union_signing;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getMicrophone_id() {
        return microphone_id;
    }

    public JBGiftBean getGift() {
        return gift;
    }

    public void setGift(JBGiftBean gift) {
        this.gift = gift;
    }

    public void setPeal_gift(String peal_gift) {
        this.peal_gift = peal_gift;
    }

    public boolean isVolume() {
        return volume;
    }

    public boolean isVolume_self() {
        return volume_self;
    }

    public int getBoss() {
        return boss;
    }

    /**
     * Returns true for any nonzero boss value: 2 or -1 gives true and only 0 gives false. getBoss
     * keeps the raw number for callers that need more than yes or no.
     */
    public boolean isBoss() {
        return boss != 0;
    }

    public boolean isLock() {
        return lock;
    }

    public void setNewMic(boolean newMic) {
        this.newMic = newMic;
    }

    public String getUnion_signing() {
        return union_signing;
    }

    public void setUnion_signing(String union_signing) {
        this.union_signing = union_signing;
    }

    /**
     * A caller can replace the gift image and gift name here, while the giver's image, nickname
     * and id, the count and the entry id stay read-only.
     */
    public static class JBGiftBean implements Serializable {
        private String gift_jb_image;
        private String user_image;
        private String user_nickname;
        private String gift_jb_name;
        private int num;
        private String user_id;
        private String id;

        public String getGift_jb_image() {
            return gift_jb_image;
        }

        public void setGift_jb_image(String gift_jb_image) {
            this.gift_jb_image = gift_jb_image;
        }

        public String getUser_image() {
            return user_image;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getGift_jb_name() {
            return gift_jb_name;
        }

        public void setGift_jb_name(String gift_jb_name) {
            this.gift_jb_name = gift_jb_name;
        }

        public int getNum() {
            return num;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getId() {
            return id;
        }
    }
}
