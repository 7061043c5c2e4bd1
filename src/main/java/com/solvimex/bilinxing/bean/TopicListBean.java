/*
 * Wraps a list of TopicBean; getList returns null until a list is assigned.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class TopicListBean {
    private List<TopicBean> list;

    public List<TopicBean> getList() {
        return list;
    }
}
