/*
 * Holds a list of lists of DiyMallBean.DiyItemBean, so each outer element is itself a group of
 * items; the outer list starts null.
 */
package com.solvimex.bilinxing.bean;

import java.util.ArrayList;

public class DiyCpsBean {
    private ArrayList<ArrayList<DiyMallBean.DiyItemBean>> list;

    public ArrayList<ArrayList<DiyMallBean.DiyItemBean>> getList() {
        return list;
    }

    public void setList(ArrayList<ArrayList<DiyMallBean.DiyItemBean>> list) {
        this.list = list;
    }
}
