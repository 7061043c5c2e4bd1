/*
 * Holds two integer status codes: 1 for normal and -1 for recycled.
 */
package com.hjq.base.utils;

public class AppStatus {

    public static final int STATUS_NORMAL = 1;  // 常态
    public static final int STATUS_RECYCLE = -1; // 回收
}
