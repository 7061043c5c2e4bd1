/*
 * Does the slow part of a request on the executor. It loads and decodes the image, transforms it,
 * and caches it in memory under the address text. It then posts the bitmap, or the exception, to
 * done through the main handler.
 */
package lib.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import java.util.function.BiConsumer;

/** Runs image fetches on the executor and hands results back on the main handler. */
public class Dispatcher {
    final Context context;
    final LoaderExecutor executor;
    final Handler mainHandler;
    final Downloader downloader;
    final MemoryCache cache;
    final Stats stats;

    public Dispatcher(Context context, LoaderExecutor executor, Handler mainHandler, Downloader downloader,
            MemoryCache cache, Stats stats) {
        this.context = context;
        this.executor = executor;
        this.mainHandler = mainHandler;
        this.downloader = downloader;
        this.cache = cache;
        this.stats = stats;
    }

    /** done gets the bitmap or the error, on the main thread. */
    void submit(Uri uri, Bitmap.Config config, ImageLoader.Transformer transformer, BiConsumer<Bitmap, Exception> done) {
        executor.execute(() -> {
            try {
                // One-element array that the Downloader sets true when it fetched over the
                // network, so a download is counted only after a fresh fetch whose transform also
                // succeeded.
                boolean[] net = new boolean[1];
                Bitmap b = transformer.transform(downloader.load(uri, config, net));
                if (net[0]) stats.downloads.incrementAndGet();
                cache.put(uri.toString(), b);
                mainHandler.post(() -> done.accept(b, null));
            } catch (Exception e) {
                // Any exception, including one from the transformer or the cache, ends as a
                // failure with a null bitmap.
                stats.failures.incrementAndGet();
                mainHandler.post(() -> done.accept(null, e));
            }
        });
    }
}
