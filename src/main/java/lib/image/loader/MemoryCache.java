/*
 * Wraps LruCache with sizes counted in bytes, so maxBytes bounds the total bitmap memory held.
 */
package lib.image.loader;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Decoded images by address, least recently used dropped first, sized in bytes. */
public class MemoryCache {
    private final LruCache<String, Bitmap> cache;

    public MemoryCache(int maxBytes) {
        cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // At least 1 so every entry counts; a 100 by 100 ARGB_8888 bitmap weighs 40000.
                return Math.max(1, value.getByteCount());
            }
        };
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
