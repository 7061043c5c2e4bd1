/*
 * Pairs an ArrayList of ToolsSelectBean entries with a select_msg string; it is not Serializable,
 * and both fields stay null until set.
 */
package com.solvimex.bilinxing.bean;

import java.util.ArrayList;

public class ToolsSelectDataBean {
    private ArrayList<ToolsSelectBean> list;
    private String select_msg;

    public ArrayList<ToolsSelectBean> getList() {
        return list;
    }

    public void setList(ArrayList<ToolsSelectBean> list) {
        this.list = list;
    }

    public String getSelect_msg() {
        return select_msg;
    }

    public void setSelect_msg(String select_msg) {
        this.select_msg = select_msg;
    }
}
