/*
 * Multi-type item that holds child items and records whether it can expand.
 */
package com.solvimex.bilinxing.base.adapter;

import java.util.List;

public interface IExpandable extends IMultiItem {

    boolean isExpandable();

    void setExpandable(boolean expandable);

    List<IMultiItem> getSubItems();
}
