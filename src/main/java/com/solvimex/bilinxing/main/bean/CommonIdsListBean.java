/*
 * Wraps one list of strings. getList returns that list itself, or null if it was never filled.
 */
package com.solvimex.bilinxing.main.bean;

import java.util.List;

public class CommonIdsListBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
