/*
 * Generic holder with two independent lists of T, data_list and list; either may be null if not
 * filled.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class SearchListBean<T> {
    private List<T> data_list;
    private List<T> list;

    public List<T> getData_list() {
        return data_list;
    }

    public List<T> getList() {
        return list;
    }
}
