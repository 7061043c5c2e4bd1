/*
 * Adapter contract for checkable items: read selections, select or clear all, observe changes.
 */
package com.solvimex.bilinxing.base.adapter;

import java.util.List;

public interface MultiSelect {

    List<IMultiSelectItem> getSelectedItems();

    void setOnItemCheckedChangeListener(OnItemCheckedChangeListener listener);

    void selectAll();

    void clearSelectAll();
}
