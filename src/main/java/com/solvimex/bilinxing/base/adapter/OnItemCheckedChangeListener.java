/*
 * Notified with the view, its new checked state and the adapter position.
 */
package com.solvimex.bilinxing.base.adapter;

import android.view.View;

public interface OnItemCheckedChangeListener {
    void onItemCheck(View view, boolean isChecked, int position);
}
