/*
 * Pairs a value with a title, both set once by the constructor and never changed, since there are
 * no setters.
 */
package com.solvimex.bilinxing.business.my.union.bean;

public class UnionBillPackageBean {
    private String value;
    private String title;

    public UnionBillPackageBean(String value, String title) {
        this.value = value;
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }
}
