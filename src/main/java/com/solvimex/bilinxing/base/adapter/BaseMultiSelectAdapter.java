/*
 * Builds on the multi-type row binding: after the base convert, each row whose item is an
 * IMultiSelectItem has its checkable view set to the item's state and gets a click handler that
 * toggles the item, refreshes that row and reports the new state. The checked flag lives on the
 * items themselves, so getSelectedItems, selectAll and clearSelectAll read or write the adapter's
 * data list directly.
 */
package com.solvimex.bilinxing.base.adapter;

import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type adapter whose IMultiSelectItem rows keep a checked state, shown on the row's
 * checkable view.
 */
public abstract class BaseMultiSelectAdapter extends BaseMultiAdapter implements MultiSelect {

    private OnItemCheckedChangeListener mCheckedListener;

    @Override
    public void convert(final BaseViewHolder holder, IMultiItem item, final int position) {
        super.convert(holder, item, position);
        if (item instanceof IMultiSelectItem) {
            final IMultiSelectItem selectItem = (IMultiSelectItem) item;
            View view = holder.find(selectItem.getCheckableViewId());
            // Only a CompoundButton shows the checked state; any other view just gets the toggle
            // click.
            if (view instanceof CompoundButton) {
                ((CompoundButton) view).setChecked(selectItem.isChecked());
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item flips first, then notifyItemChanged rebinds the row so convert
                    // redraws it, and the listener gets the new state.
                    selectItem.setChecked(!selectItem.isChecked());
                    notifyItemChanged(position);
                    if (mCheckedListener != null) {
                        mCheckedListener.onItemCheck(v, selectItem.isChecked(), position);
                    }
                }
            });
        }
    }

    @Override
    public List<IMultiSelectItem> getSelectedItems() {
        // Built fresh on each call, in data order.
        List<IMultiSelectItem> selected = new ArrayList<>();
        for (IMultiItem item : mData) {
            if (item instanceof IMultiSelectItem && ((IMultiSelectItem) item).isChecked()) {
                selected.add((IMultiSelectItem) item);
            }
        }
        return selected;
    }

    @Override
    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener listener) {
        mCheckedListener = listener;
    }

    @Override
    public void selectAll() {
        setAllChecked(true);
    }

    @Override
    public void clearSelectAll() {
        setAllChecked(false);
    }

    private void setAllChecked(boolean checked) {
        for (IMultiItem item : mData) {
            if (item instanceof IMultiSelectItem) {
                ((IMultiSelectItem) item).setChecked(checked);
            }
        }
        // A full refresh, since every selectable row may have changed.
        notifyDataSetChanged();
    }
}
