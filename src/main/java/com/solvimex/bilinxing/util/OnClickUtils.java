/*
 * Flags a click as rapid when the click before it was no more than 1500 ms earlier, using uptime
 * so wall-clock changes have no effect.
 */
package com.solvimex.bilinxing.util;

import android.os.SystemClock;

public final class OnClickUtils {

    private static final long[] ONCLICK_TIME = new long[2];
    private static final int INTERVAL_TIME = 1500;

    /**
     * 判断当前是否快速点击
     * @return  true代表是，false代表否
     */
    public static boolean isOnDoubleClick() {
        // Shifts the previous time into slot 0 and stores the current time in slot 1, so slot 0
        // always holds the click before this one.
        System.arraycopy(ONCLICK_TIME, 1, ONCLICK_TIME, 0, ONCLICK_TIME.length - 1);
        ONCLICK_TIME[ONCLICK_TIME.length - 1] = SystemClock.uptimeMillis();
        return ONCLICK_TIME[0] >= (SystemClock.uptimeMillis() - INTERVAL_TIME);
    }

}
