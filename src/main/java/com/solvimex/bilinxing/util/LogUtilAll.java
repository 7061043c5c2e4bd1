/*
 * Passes a tag and message straight to the platform info log.
 */
package com.solvimex.bilinxing.util;

import android.util.Log;

public class LogUtilAll {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
