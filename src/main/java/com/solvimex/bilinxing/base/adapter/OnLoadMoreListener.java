/*
 * Called when the next page should load, by footer click or auto-load.
 */
package com.solvimex.bilinxing.base.adapter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
