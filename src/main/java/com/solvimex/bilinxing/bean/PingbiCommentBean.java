/*
 * Wraps a list of comment id strings in a Serializable holder; the list is null until
 * setPinglunIdList is called.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PingbiCommentBean implements Serializable{

    private ArrayList<String> pinglunIdList;

    public ArrayList<String> getPinglunIdList() {
        return pinglunIdList;
    }

    public void setPinglunIdList(ArrayList<String> pinglunIdList) {
        this.pinglunIdList = pinglunIdList;
    }
}
