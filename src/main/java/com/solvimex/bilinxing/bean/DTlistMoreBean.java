/*
 * Wraps an ArrayList of DTdzanBean items; the list is null until setList is called.
 */
package com.solvimex.bilinxing.bean;

import java.util.ArrayList;

public class DTlistMoreBean {
    private ArrayList<DTdzanBean> list;

    public ArrayList<DTdzanBean> getList() {
        return list;
    }

    public void setList(ArrayList<DTdzanBean> list) {
        this.list = list;
    }
}
