/*
 * Pairs a period number, kept as text, with that period's list of user items. The list starts
 * empty, so it is never null unless a setter passes null.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickStarRecordBean implements Serializable {

    private String periods_num;

    private List<PickStarListUserItemBean> stage_list = new ArrayList<>();

    public String getPeriods_num() {
        return periods_num;
    }

    public void setPeriods_num(String periods_num) {
        this.periods_num = periods_num;
    }

    public List<PickStarListUserItemBean> getStage_list() {
        return stage_list;
    }

    public void setStage_list(List<PickStarListUserItemBean> stage_list) {
        this.stage_list = stage_list;
    }
}
