/*
 * Wraps a list of ZanDanBean items that starts empty, so getList is null only after setList(null).
 */
package com.solvimex.bilinxing.bean;

import java.util.ArrayList;
import java.util.List;

public class FollowZaDanBean {
    private List<ZanDanBean> list = new ArrayList<>();

    public List<ZanDanBean> getList() {
        return list;
    }

    public void setList(List<ZanDanBean> list) {
        this.list = list;
    }
}
