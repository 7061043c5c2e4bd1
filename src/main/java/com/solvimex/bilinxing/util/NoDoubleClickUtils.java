/*
 * Blocks repeated taps: a call within 500 ms of the previous call, inclusive, counts as a double
 * click.
 */
package com.solvimex.bilinxing.util;

/**
 * 防止快速重复点击
 */
public class NoDoubleClickUtils {
    private static long lastClickTime = 0;
    private static final int SPACE_TIME = 500;

    /**
     * 点击超过500毫秒算合法
     */
    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        if (currentTime - lastClickTime <= SPACE_TIME) {
            isClick2 = true;
        } else {
            isClick2 = false;
        }
        // Every call, even a blocked one, moves the mark, so taps kept under 500 ms apart all stay
        // blocked.
        lastClickTime = currentTime;
        return isClick2;
    }
}
