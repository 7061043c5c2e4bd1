/* Stand-in for the youth banner 1.4.x API (com.youth.banner:banner 1.4.x is not on Maven Central): only the members this project calls. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Makes each page's view and shows an image in it. */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
