/*
 * Receives the clicked view and its item position in the adapter.
 */
package com.solvimex.bilinxing.base.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
