/*
 * Loads the asset font once in the constructor and reuses it for every view it is applied to.
 */
package com.solvimex.bilinxing.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A font from assets applied to text views.
 */
public class TypefaceUtil {

    private final Typeface mTypeface;

    public TypefaceUtil(Context context, String assetPath) {
        mTypeface = Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    public void setTypeface(TextView textView, boolean bold) {
        // The flag picks the bold or normal style of the same face.
        textView.setTypeface(mTypeface, bold ? Typeface.BOLD : Typeface.NORMAL);
    }
}
