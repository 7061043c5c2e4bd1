/*
 * Holds one pairing record: two UserBean references, a JieZhiLIstBean, string flag and text
 * fields, and integer intimacy figures such as the amount left to the next level and per-source
 * increments. Most accessors use camelCase, while the prop and gift increment accessors keep
 * snake_case names, so callers must use the names exactly as written.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class CouplingInfoBean implements Serializable {
    /**
     * is_cp and cp_intimate are strings, not booleans or numbers, so comparisons must be made on
     * the text or after parsing.
     */
    private String is_cp;
    private String cp_intimate;
    private String cp_autograph;
    /**
     * These four ints read 0 when never set, which cannot be told apart from a real zero.
     */
    private int cp_next_level_intimate_diff;
    private int cp_day_intimate_incr;
    private int cp_prop_intimate_incr;
    private int cp_gift_intimate_incr;
    private int cp_activity_intimate_incr;
    /**
     * Java serialization of this object succeeds only if each referenced UserBean and
     * JieZhiLIstBean is null or itself serializable.
     */
    private UserBean user;
    private UserBean cp_user;
    private JieZhiLIstBean cp_ring;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getIsCp() {
        return is_cp;
    }

    public void setIsCp(String is_cp) {
        this.is_cp = is_cp;
    }

    public UserBean getCpUser() {
        return cp_user;
    }

    public void setCpUser(UserBean cp_user) {
        this.cp_user = cp_user;
    }

    public String getCpIntimate() {
        return cp_intimate;
    }

    public void setCpIntimate(String cp_intimate) {
        this.cp_intimate = cp_intimate;
    }

    public String getCpAutograph() {
        return cp_autograph;
    }

    public void setCpAutograph(String cp_autograph) {
        this.cp_autograph = cp_autograph;
    }

    public JieZhiLIstBean getCpRing() {
        return cp_ring;
    }

    public void setCpRing(JieZhiLIstBean cp_ring) {
        this.cp_ring = cp_ring;
    }

    public int getCpNextLevelIntimateDiff() {
        return cp_next_level_intimate_diff;
    }

    public void setCpNextLevelIntimateDiff(int cp_next_level_intimate_diff) {
        this.cp_next_level_intimate_diff = cp_next_level_intimate_diff;
    }

    public int getCpDayIntimateIncr() {
        return cp_day_intimate_incr;
    }

    public void setCpDayIntimateIncr(int cp_day_intimate_incr) {
        this.cp_day_intimate_incr = cp_day_intimate_incr;
    }

    public int getCp_prop_intimate_incr() {
        return cp_prop_intimate_incr;
    }

    public void setCp_prop_intimate_incr(int cp_prop_intimate_incr) {
        this.cp_prop_intimate_incr = cp_prop_intimate_incr;
    }

    public int getCp_gift_intimate_incr() {
        return cp_gift_intimate_incr;
    }

    public void setCp_gift_intimate_incr(int cp_gift_intimate_incr) {
        this.cp_gift_intimate_incr = cp_gift_intimate_incr;
    }

    public int getCpActivityIntimateIncr() {
        return cp_activity_intimate_incr;
    }

    public void setCpActivityIntimateIncr(int cp_activity_intimate_incr) {
        this.cp_activity_intimate_incr = cp_activity_intimate_incr;
    }
}
