/*
 * Implements the multi-item and Checkable interfaces with empty bodies: setChecked and toggle do
 * nothing, isChecked always returns false, and the span size and layout resource are both 0.
 */
package com.solvimex.bilinxing.widget.view;

import android.widget.Checkable;

import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;

public class SelectItemView implements IMultiItem ,Checkable {
    @Override
    public void setChecked(boolean checked) {

    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void toggle() {

    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder viewHolder) {

    }
}
