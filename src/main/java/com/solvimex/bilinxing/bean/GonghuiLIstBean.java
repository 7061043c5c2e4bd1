/*
 * Wraps an ArrayList of GonghuiBean under a field named data; it is null until setData is called.
 */
package com.solvimex.bilinxing.bean;

import java.util.ArrayList;

public class GonghuiLIstBean {
    private ArrayList<GonghuiBean> data;

    public ArrayList<GonghuiBean> getData() {
        return data;
    }

    public void setData(ArrayList<GonghuiBean> data) {
        this.data = data;
    }
}
