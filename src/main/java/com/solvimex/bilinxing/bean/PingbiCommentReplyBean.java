/*
 * Has the same shape as the comment holder but for reply ids: a single ArrayList of id strings,
 * null until setPinglunReplyIdList supplies one.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PingbiCommentReplyBean implements Serializable {

    private ArrayList<String> pinglunReplyIdList;

    public ArrayList<String> getPinglunReplyIdList() {
        return pinglunReplyIdList;
    }

    public void setPinglunReplyIdList(ArrayList<String> pinglunReplyIdList) {
        this.pinglunReplyIdList = pinglunReplyIdList;
    }
}
