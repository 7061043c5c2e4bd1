/*
 * Wraps one list of DongTaiBean items; the list stays null until setList is called.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class AllDTBean {
    List<DongTaiBean> list;

    public List<DongTaiBean> getList() {
        return list;
    }

    public void setList(List<DongTaiBean> list) {
        this.list = list;
    }
}
