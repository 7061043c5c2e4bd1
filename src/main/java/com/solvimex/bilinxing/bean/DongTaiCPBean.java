/*
 * Pairs one UserBean with one JieZhiLIstBean; both are null until set, and the class is not
 * Serializable.
 */
package com.solvimex.bilinxing.bean;

public class DongTaiCPBean {
    private UserBean user;
    private JieZhiLIstBean ring;

    public JieZhiLIstBean getRing() {
        return ring;
    }

    public void setRing(JieZhiLIstBean ring) {
        this.ring = ring;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
