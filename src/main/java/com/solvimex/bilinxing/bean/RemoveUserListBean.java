/*
 * Pairs two UserBean references, user and shotoff_user, with a creation timestamp; all three are
 * set and read through plain accessors.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class RemoveUserListBean implements Serializable {

    private UserBean user;
    private UserBean shotoff_user;
    /**
     * A long that reads 0 until set; this class fixes no unit for it.
     */
    private long create_timestamp;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getShotoff_user() {
        return shotoff_user;
    }

    public void setShotoff_user(UserBean shotoff_user) {
        this.shotoff_user = shotoff_user;
    }

    public long getCreate_timestamp() {
        return create_timestamp;
    }

    public void setCreate_timestamp(long create_timestamp) {
        this.create_timestamp = create_timestamp;
    }
}
