/*
 * Wraps a list of HelpBean items; the list starts empty, so getList returns non-null until setList
 * is given null.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HelpListBean implements Serializable {
    private ArrayList<HelpBean> list = new ArrayList<>();

    public ArrayList<HelpBean> getList() {
        return list;
    }

    public void setList(ArrayList<HelpBean> list) {
        this.list = list;
    }
}
