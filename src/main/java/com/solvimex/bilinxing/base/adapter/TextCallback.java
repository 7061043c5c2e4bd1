/*
 * Callback handed a TextView so the caller can configure it.
 */
package com.solvimex.bilinxing.base.adapter;

import android.widget.TextView;

public interface TextCallback {
    void callback(TextView textView);
}
