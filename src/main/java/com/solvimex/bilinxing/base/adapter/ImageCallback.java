/*
 * Callback handed an ImageView so the caller can configure it.
 */
package com.solvimex.bilinxing.base.adapter;

import android.widget.ImageView;

public interface ImageCallback {
    void callback(ImageView imageView);
}
