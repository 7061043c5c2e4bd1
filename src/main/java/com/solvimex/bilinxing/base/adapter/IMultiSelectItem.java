/*
 * Multi-type item with a checked state and the id of its checkable view.
 */
package com.solvimex.bilinxing.base.adapter;

public interface IMultiSelectItem extends IMultiItem {

    boolean isChecked();

    void setChecked(boolean checked);

    /**
     * 和BaseViewHolder的getView()中参数一样
     */
    int getCheckableViewId();

}
