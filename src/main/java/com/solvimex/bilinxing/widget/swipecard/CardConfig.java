package com.solvimex.bilinxing.widget.swipecard;

import android.content.Context;
import android.util.TypedValue;

/**
 * Card-stack sizes: how many cards show, how much smaller and how much lower each one under the
 * top card stands.
 */
public class CardConfig {
    public static int MAX_SHOW_COUNT;
    public static float SCALE_GAP;
    public static int TRANS_Y_GAP;

    public static void initConfig(Context context) {
        MAX_SHOW_COUNT = 6;
        SCALE_GAP = 0.05f;
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }
}
