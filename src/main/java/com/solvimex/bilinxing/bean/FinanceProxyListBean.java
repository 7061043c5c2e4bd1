/*
 * Wraps a list of FinanceProxyBean items; the list stays null until setList is called.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class FinanceProxyListBean {
    private List<FinanceProxyBean> list;

    public List<FinanceProxyBean> getList() {
        return list;
    }

    public void setList(List<FinanceProxyBean> list) {
        this.list = list;
    }
}
