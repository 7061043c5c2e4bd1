/* Stand-in for Glide (com.github.bumptech.glide needs androidx): loads an image through OkHttp or from bytes or a
   file, decodes it with BitmapFactory and shows it; only the members this project calls. */
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

public final class Glide {

    private Glide() {}

    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    public static RequestManager with(View view) {
        return new RequestManager();
    }
}
