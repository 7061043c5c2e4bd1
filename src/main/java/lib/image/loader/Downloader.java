/*
 * Resolves an address to a local file, downloading it into the cache folder when it is not there
 * yet. It then decodes the file with BitmapFactory and throws IOException when any step fails.
 */
package lib.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches an image to the file cache (http/https) or reads it from a file, then decodes it. */
public class Downloader {
    private final File cacheDir;

    public Downloader(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /** true in fromNetwork[0] when it was fetched now. */
    public Bitmap load(Uri uri, Bitmap.Config config, boolean[] fromNetwork) throws IOException {
        File file;
        // Every other scheme is treated as a URL; one without a handler makes new URL throw
        // MalformedURLException, an IOException.
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            // The cache name is the hex of the address's hashCode, so a hash of -1 gives
            // ffffffff.img; an existing file skips the network and leaves fromNetwork untouched.
            file = new File(cacheDir, Integer.toHexString(uri.toString().hashCode()) + ".img");
            if (!file.isFile()) {
                HttpURLConnection c = (HttpURLConnection) new URL(uri.toString()).openConnection();
                try {
                    if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode() + " " + uri);
                    // The copy is written to a .part file first and renamed when complete, so an
                    // interrupted copy never lies under the cache name that the isFile check above
                    // tests.
                    File tmp = File.createTempFile(file.getName(), ".part", cacheDir);
                    try (InputStream in = c.getInputStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                        in.transferTo(out);
                    } catch (IOException e) {
                        tmp.delete();
                        throw e;
                    }
                    tmp.renameTo(file);
                } finally {
                    c.disconnect();
                }
                fromNetwork[0] = true;
            }
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        if (config != null) o.inPreferredConfig = config;
        Bitmap b = BitmapFactory.decodeFile(file.getPath(), o);
        if (b == null) throw new IOException("not an image: " + uri);
        return b;
    }
}
