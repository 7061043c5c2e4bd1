package lib.image.loader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/** One image request: an address (or a drawable resource when there is none) for a view. */
public class RequestCreator {
    private final ImageLoader loader;
    private final Uri uri;
    private final int resourceId;

    public RequestCreator(ImageLoader loader, Uri uri, int resourceId) {
        this.loader = loader;
        this.uri = uri;
        this.resourceId = resourceId;
    }

    /** Shows the image in the view when loaded; the callback (may be null) is told the outcome. */
    public void into(ImageView target, ImageLoader.Callback callback) {
        if (uri == null) {
            if (resourceId != 0) target.setImageResource(resourceId);
            if (callback != null) callback.onSuccess();
            return;
        }
        Bitmap cached = loader.cache.get(uri.toString());
        if (cached != null) {
            loader.stats.hits.incrementAndGet();
            target.setImageBitmap(cached);
            if (callback != null) callback.onSuccess();
            return;
        }
        loader.stats.misses.incrementAndGet();
        if (resourceId != 0) target.setImageResource(resourceId);
        loader.dispatcher.submit(uri, loader.defaultBitmapConfig, loader.transformer(), (bitmap, error) -> {
            if (bitmap != null) {
                target.setImageBitmap(bitmap);
                if (callback != null) callback.onSuccess();
            } else {
                loader.failed(uri, error);
                if (callback != null) callback.onError(error);
            }
        });
    }
}
