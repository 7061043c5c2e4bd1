/*
 * Item that supplies its span size, layout resource and its own binding.
 */
package com.solvimex.bilinxing.base.adapter;

public interface IMultiItem {

    int getSpanSize();

    int getLayoutRes();

    void convert(BaseViewHolder holder);
}
