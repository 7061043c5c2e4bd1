/*
 * Generic callback handed a view of type T, bounded to View subclasses.
 */
package com.solvimex.bilinxing.base.adapter;

import android.view.View;

public interface ViewCallback<T extends View> {
    void callback(T view);
}
