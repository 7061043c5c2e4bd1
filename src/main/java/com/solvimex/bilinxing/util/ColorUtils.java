/*
 * Wraps Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
 */
package com.solvimex.bilinxing.util;

import android.graphics.Color;

public class ColorUtils {

    /** "#RRGGBB" / "#AARRGGBB" -> 颜色值 */
    public static int string2Int(String color) {
        return Color.parseColor(color);
    }
}
