/*
 * Binds NewCfBdFragment's refresh layout, list and header fields to views found by id in its
 * layout, and unbind sets them back to null. Utils.findRequiredViewAsType fails at bind time if a
 * view is missing or of the wrong type.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @desc: 财富榜
 */
public class NewCfBdFragment_ViewBinding implements Unbinder {
    private NewCfBdFragment target;

    public NewCfBdFragment_ViewBinding(NewCfBdFragment target, View source) {
        this.target = target;
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
        target.headerUserCell = Utils.findRequiredViewAsType(source, R.id.headerUserCell, "field 'headerUserCell'", HeaderUserCell.class);
    }

    @Override
    public void unbind() {
        NewCfBdFragment target = this.target;
        // A second unbind throws. Because target is cleared before the fields, the binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.smartRefreshLayout = null;
        target.rcv = null;
        target.headerUserCell = null;
    }
}
