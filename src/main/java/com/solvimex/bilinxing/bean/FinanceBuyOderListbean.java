/*
 * Wraps a list of FinanceBuyOderbean items; the list stays null until setList is called.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class FinanceBuyOderListbean {
    private List<FinanceBuyOderbean> list;

    public List<FinanceBuyOderbean> getList() {
        return list;
    }

    public void setList(List<FinanceBuyOderbean> list) {
        this.list = list;
    }
}
