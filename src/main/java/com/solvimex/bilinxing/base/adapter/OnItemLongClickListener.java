/*
 * Receives the long-pressed view and its position and returns a boolean result.
 */
package com.solvimex.bilinxing.base.adapter;

import android.view.View;

public interface OnItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
