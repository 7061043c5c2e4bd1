/*
 * Holds a settable ArrayList of content id strings. The getter returns that same list instance,
 * not a copy.
 */
package com.solvimex.bilinxing.bean;

import java.util.ArrayList;

public class PingbiBean {
    private ArrayList<String> contentIdList;

    public ArrayList<String> getContentIdList() {
        return contentIdList;
    }

    public void setContentIdList(ArrayList<String> contentIdList) {
        this.contentIdList = contentIdList;
    }
}
