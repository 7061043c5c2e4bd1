/*
 * Holds what requests share: memory cache, dispatcher, transformers, stats and the default bitmap
 * config. RequestCreator reads these fields directly, and failed reports errors to the log and the
 * listener. transformer() builds a request's transform just before the request is submitted.
 */
package lib.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

/**
 * Loads images from addresses into ImageViews: memory cache, then file cache or network through
 * the dispatcher. One shared instance (singleton) is made by its first user.
 */
public class ImageLoader {
    public static volatile ImageLoader singleton;
    /**
     * A Handler on the main looper; runnables posted to it run on the UI thread.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Changes a decoded image before it is cached and shown. */
    public interface Transformer {
        Bitmap transform(Bitmap source);

        /**
         * Identity: returns the same bitmap.
         */
        Transformer DEFAULT = source -> source;
    }

    /** Told of every failed load. */
    public interface Listener {
        void onImageLoadFailed(ImageLoader loader, Uri uri, Exception e);
    }

    /** Told when one request ends. */
    public interface Callback {
        void onSuccess();

        void onError(Exception e);
    }

    final Context context;
    final Dispatcher dispatcher;
    final MemoryCache cache;
    final Listener listener;
    final Transformer transformer;
    final List<Transformer> extraTransformers;
    final Stats stats;
    final Bitmap.Config defaultBitmapConfig;
    final boolean indicatorsEnabled;
    final boolean loggingEnabled;

    public ImageLoader(Context context, Dispatcher dispatcher, MemoryCache cache, Listener listener,
            Transformer transformer, List<Transformer> extraTransformers, Stats stats, Bitmap.Config defaultBitmapConfig,
            boolean indicatorsEnabled, boolean loggingEnabled) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.listener = listener;
        this.transformer = transformer;
        this.extraTransformers = extraTransformers;
        this.stats = stats;
        this.defaultBitmapConfig = defaultBitmapConfig;
        this.indicatorsEnabled = indicatorsEnabled;
        this.loggingEnabled = loggingEnabled;
    }

    Transformer transformer() {
        // With no extras the base transformer is used alone; otherwise the base runs first and the
        // extras follow in list order, so base B with extras [X, Y] yields Y(X(B(bitmap))).
        if (extraTransformers == null || extraTransformers.isEmpty()) return transformer;
        return b -> {
            Bitmap r = transformer.transform(b);
            for (Transformer t : extraTransformers) r = t.transform(r);
            return r;
        };
    }

    void failed(Uri uri, Exception e) {
        // Logs only when logging is enabled, but a set listener hears of every failure either way.
        if (loggingEnabled) Log.w("ImageLoader", "load failed " + uri, e);
        if (listener != null) listener.onImageLoadFailed(this, uri, e);
    }
}
