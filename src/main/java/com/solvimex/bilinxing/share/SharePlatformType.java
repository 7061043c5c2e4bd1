/*
 * Integer platform ids passed to ShareManager and returned through ShareListener callbacks.
 */
package com.solvimex.bilinxing.share;

public class SharePlatformType {

    public static final int FACEBOOK = 1;
    public static final int LINE = 2;
}
