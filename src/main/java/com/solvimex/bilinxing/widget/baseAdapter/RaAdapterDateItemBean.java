package com.solvimex.bilinxing.widget.baseAdapter;

public class RaAdapterDateItemBean {
    private Object mData;
    private RaAdapterDateItemLister dataItemLister;
    private int type;

    public RaAdapterDateItemBean(Object mData, RaAdapterDateItemLister dataItemLister) {
        this.mData = mData;
        this.dataItemLister = dataItemLister;
    }

    public RaAdapterDateItemBean(Object mData, RaAdapterDateItemLister dataItemLister, int type) {
        this.mData = mData;
        this.dataItemLister = dataItemLister;
        this.type = type;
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

    public static interface RaAdapterDateItemLister {
    }
}
