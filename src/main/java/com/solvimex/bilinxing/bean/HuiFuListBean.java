/*
 * Wraps one list of HuiFuBean entries behind a getter.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class HuiFuListBean {
    private List<HuiFuBean> list;

    public List<HuiFuBean> getList() {
        return list;
    }
}
