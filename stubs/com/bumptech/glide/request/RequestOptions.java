/* Stand-in for Glide (com.github.bumptech.glide needs androidx): loads an image through OkHttp or from bytes or a
   file, decodes it with BitmapFactory and shows it; only the members this project calls. */
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class RequestOptions {
    private CircleCrop mTransformation;

    public static RequestOptions bitmapTransform(CircleCrop transformation) {
        RequestOptions options = new RequestOptions();
        options.mTransformation = transformation;
        return options;
    }

    /** The bitmap after this option's transformation. */
    public Bitmap transform(Bitmap bitmap) {
        return mTransformation == null ? bitmap : mTransformation.transform(bitmap);
    }
}
