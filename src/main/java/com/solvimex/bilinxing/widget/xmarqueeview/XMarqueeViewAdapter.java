package com.solvimex.bilinxing.widget.xmarqueeview;

import android.view.View;

import java.util.List;

/**
 * Makes and fills the entries of an XMarqueeView; setData and notifyDataChanged rebuild them.
 */
public abstract class XMarqueeViewAdapter<T> {
    protected List<T> mDatas;
    private XMarqueeView marqueeView;

    public XMarqueeViewAdapter(List<T> datas) {
        mDatas = datas;
    }

    public abstract View onCreateView(XMarqueeView parent);

    /** Both views are the entry made by onCreateView. */
    public abstract void onBindView(View convertView, View parent, int position);

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    void setMarqueeView(XMarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    public void setData(List<T> datas) {
        mDatas = datas;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }
}
