/*
 * Wraps a list of PingLunBean comments, exposed through a getter only.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class PingLunListBean {
    private List<PingLunBean> list;

    public List<PingLunBean> getList() {
        return list;
    }
}
