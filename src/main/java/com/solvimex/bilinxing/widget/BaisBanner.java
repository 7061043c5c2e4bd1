package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * The app's image banner: a Banner under its own name for the layouts.
 */
public class BaisBanner extends Banner {
    public BaisBanner(Context context) {
        super(context);
    }

    public BaisBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
