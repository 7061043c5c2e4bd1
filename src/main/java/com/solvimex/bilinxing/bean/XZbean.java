/*
 * Holds a medal_user_private_status int, a medal_user_count long and an ArrayList of XunZhangBean
 * entries; it is not Serializable.
 */
package com.solvimex.bilinxing.bean;

import java.util.ArrayList;

public class XZbean   {

    private int medal_user_private_status;
    /**
     * Long rather than int, so counts above 2147483647 do not overflow.
     */
    private long medal_user_count;
    /**
     * Empty list by default, so getList is non-null unless setList is given null.
     */
    private ArrayList<XunZhangBean> list = new ArrayList<>();

    public int getMedal_user_private_status() {
        return medal_user_private_status;
    }

    public void setMedal_user_private_status(int medal_user_private_status) {
        this.medal_user_private_status = medal_user_private_status;
    }

    public long getMedal_user_count() {
        return medal_user_count;
    }

    public void setMedal_user_count(long medal_user_count) {
        this.medal_user_count = medal_user_count;
    }

    public ArrayList<XunZhangBean> getList() {
        return list;
    }

    public void setList(ArrayList<XunZhangBean> list) {
        this.list = list;
    }
}
