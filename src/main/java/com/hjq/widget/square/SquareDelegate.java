package com.hjq.widget.square;

import android.view.View;

/**
 * Turns a pair of measure specs into square ones: both sides take the smaller of the two sizes.
 */
final class SquareDelegate {

    static int measureWidth(int widthMeasureSpec, int heightMeasureSpec) {
        return square(widthMeasureSpec, heightMeasureSpec);
    }

    static int measureHeight(int widthMeasureSpec, int heightMeasureSpec) {
        return square(widthMeasureSpec, heightMeasureSpec);
    }

    private static int square(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified height (e.g. in a scrolling list) leaves the width to decide.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED || height == 0) {
            return widthMeasureSpec;
        }
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED || width == 0) {
            return heightMeasureSpec;
        }
        return View.MeasureSpec.makeMeasureSpec(Math.min(width, height), View.MeasureSpec.EXACTLY);
    }
}
