/*
 * Loads each banner picture by casting path to a String URL and handing it to GlideUtil, after
 * setting the ImageView to center-crop.
 */
package com.solvimex.bilinxing.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.solvimex.bilinxing.util.GlideUtil;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.getInstance().loadImage(context,imageView,(String)path);
    }
}
