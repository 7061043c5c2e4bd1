/*
 * Callback handed a url string through finsh.
 */
package com.solvimex.bilinxing.listener;

public interface VuleCalBack {
    void finsh(String url);
}
