/*
 * Callback handed a code string through Share.
 */
package com.solvimex.bilinxing.listener;

public interface ShareCallBack {
    void Share(String code);
}
