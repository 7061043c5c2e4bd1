/*
 * Carries the state of a pick-star round: cost and limit values, an int status, a cool-down time,
 * a nested summary of totals and join state, a list of strings and a list of recent user items.
 * Plain getters and setters pass the stored values through without checks.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickStarBean implements Serializable {

    private String pick_diamond;
    private String pick_limit;
    private int status;
    /**
     * cool_time is a long and reads 0 before it is set; this class fixes no unit for it.
     */
    private long cool_time;
    private PickStarBaseBean base_data;

    /**
     * Both lists start empty rather than null, so a fresh bean can be iterated without a null
     * check. A setter that passes null replaces that default.
     */
    private List<String> base_list = new ArrayList<>();
    private List<PickStarListUserItemBean> lately_res = new ArrayList<>();

    public String getPick_diamond() {
        return pick_diamond;
    }

    public void setPick_diamond(String pick_diamond) {
        this.pick_diamond = pick_diamond;
    }

    public String getPick_limit() {
        return pick_limit;
    }

    public void setPick_limit(String pick_limit) {
        this.pick_limit = pick_limit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCool_time() {
        return cool_time;
    }

    public void setCool_time(long cool_time) {
        this.cool_time = cool_time;
    }

    public PickStarBaseBean getBase_data() {
        return base_data;
    }

    public void setBase_data(PickStarBaseBean base_data) {
        this.base_data = base_data;
    }

    public List<String> getBase_list() {
        return base_list;
    }

    public void setBase_list(List<String> base_list) {
        this.base_list = base_list;
    }

    public List<PickStarListUserItemBean> getLately_res() {
        return lately_res;
    }

    public void setLately_res(List<PickStarListUserItemBean> lately_res) {
        this.lately_res = lately_res;
    }

    /**
     * As a non-static inner class, each PickStarBaseBean keeps a reference to its enclosing
     * PickStarBean and can only be created through one.
     */
    public class PickStarBaseBean implements Serializable{
        /**
         * has_join is an int flag that reads 0 until set, and total_diamond and total_users are
         * text that callers must parse.
         */
        private int has_join;
        private String total_diamond;
        private String total_users;
        public int getHas_join() {
            return has_join;
        }

        public void setHas_join(int has_join) {
            this.has_join = has_join;
        }

        public String getTotal_diamond() {
            return total_diamond;
        }

        public void setTotal_diamond(String total_diamond) {
            this.total_diamond = total_diamond;
        }

        public String getTotal_users() {
            return total_users;
        }

        public void setTotal_users(String total_users) {
            this.total_users = total_users;
        }
    }

}
