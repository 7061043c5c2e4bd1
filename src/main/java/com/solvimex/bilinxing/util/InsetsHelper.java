package com.solvimex.bilinxing.util;

import android.view.View;
import android.view.WindowInsets;

/**
 * Keeps a view clear of the system navigation bar by padding its bottom with the bar's inset.
 */
public class InsetsHelper {

    public static void applyBottomSafePadding(View view) {
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            int inset = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
            v.setPadding(left, top, right, bottom + inset);
            return insets;
        });
    }
}
