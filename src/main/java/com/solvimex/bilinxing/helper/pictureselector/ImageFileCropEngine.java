package com.solvimex.bilinxing.helper.pictureselector;

import android.content.Context;

import com.luck.picture.lib.style.PictureSelectorStyle;

/**
 * The picture picker's crop setting: the style, context and aspect ratio to crop with.
 */
public class ImageFileCropEngine {
    private PictureSelectorStyle selectorStyle;
    private Context context;
    private float aspectRatioX = 1, aspectRatioY = 1;

    public void setSelectorStyle(PictureSelectorStyle selectorStyle) {
        this.selectorStyle = selectorStyle;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setWithAspectRatio(float x, float y) {
        aspectRatioX = x;
        aspectRatioY = y;
    }
}
