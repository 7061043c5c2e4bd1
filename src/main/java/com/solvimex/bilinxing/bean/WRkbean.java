/*
 * Wraps an ArrayList of WealthRankListBean.ListBean under data; it is not Serializable, and the
 * list starts null.
 */
package com.solvimex.bilinxing.bean;

import java.util.ArrayList;

public class WRkbean{

    private ArrayList<WealthRankListBean.ListBean> data;

    public ArrayList<WealthRankListBean.ListBean> getData() {
        return data;
    }

    public void setData(ArrayList<WealthRankListBean.ListBean> data) {
        this.data = data;
    }
}
