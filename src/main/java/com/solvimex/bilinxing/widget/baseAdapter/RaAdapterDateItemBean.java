/*
 * Holds a data object, a listener of the empty RaAdapterDateItemLister type, and an int code. Only
 * the data has a setter; the listener and code are fixed at construction.
 */
package com.solvimex.bilinxing.widget.baseAdapter;

public class RaAdapterDateItemBean {
    private Object mData;
    private RaAdapterDateItemLister dataItemLister;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private int mCode;

    public RaAdapterDateItemBean(Object mData, RaAdapterDateItemLister dataItemLister) {
        this.mData = mData;
        this.dataItemLister = dataItemLister;
    }

    public RaAdapterDateItemBean(Object mData, RaAdapterDateItemLister dataItemLister, int mCode) {
        this.mData = mData;
        this.dataItemLister = dataItemLister;
        this.mCode = mCode;
    }

    public Object getmData() {
        return mData;
    }

    public void setmData(Object mData) {
        this.mData = mData;
    }

    public RaAdapterDateItemLister getDataItemLister() {
        return dataItemLister;
    }

    public int getmCode() {
        return mCode;
    }

    /**
     * Declares no methods, so any class can implement it and be passed as the listener.
     */
    public interface RaAdapterDateItemLister {
    }
}
