package lib.image.loader;

import android.content.Context;

import java.io.File;

public class LoaderUtils {
    /** The image file cache, created when missing. */
    public static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "image-loader");
        dir.mkdirs();
        return dir;
    }

    /** An eighth of the heap, in bytes. */
    public static int memoryCacheSize(Context context) {
        return (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
    }
}
