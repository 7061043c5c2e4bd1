/*
 * Downloads a URL into dir/fileName on the ThreadPools.Holder.EXECUTOR executor and reports start,
 * total size and progress to the listener from that thread. When the file is complete, it hands
 * the file to the installer. onSuccess fires only when the installer calls back, carrying the
 * installer's result. Any exception on the way, including a non-200 response, goes to onFailed
 * with code -1. The call itself returns a token at once.
 */
package app.sdk.download;

import app.sdk.download.installer.PackageInstaller;
import app.sdk.download.model.DownloadRequest;
import app.sdk.download.model.DownloadTarget;
import app.sdk.task.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

import tech.sud.mgp.core.PkgDownloadStatus;

/**
 * Downloads a file over HTTP into a directory on the download threads, reporting progress, then
 * hands it to the installer; the installer's result goes to onSuccess.
 */
public class Downloader {
    public static class Holder {
        public static final Downloader INSTANCE = new Downloader();
    }

    public interface DownloadListener {
        DownloadTarget getTarget();

        void onStart();

        void onStatus(long id, long status, PkgDownloadStatus pkgDownloadStatus);

        void onInfo(long totalSize);

        void onProgress(long progress, long totalSize);

        void onSuccess(String filePath, long token, Object result, DownloadTask task);

        void onFailed(int errorCode, Throwable error, DownloadTask task);
    }

    private final AtomicLong tokens = new AtomicLong();
    /** The last progress a loader reported to the host. */
    public volatile long reportedProgress;

    /** Returns the download's token. */
    public long download(DownloadRequest request, String dir, String fileName, DownloadListener listener,
            PackageInstaller installer) {
        // Tokens start at 1 and are unique per Downloader instance, even when downloads run at the
        // same time.
        long token = tokens.incrementAndGet();
        File file = new File(dir, fileName);
        DownloadTask task = new DownloadTask(token, request, file.getPath());
        ThreadPools.Holder.EXECUTOR.execute(() -> {
            try {
                listener.onStart();
                HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
                // Only 200 is accepted. Any other code, a redirect included, becomes an
                // IOException that the catch reports.
                if (c.getResponseCode() != 200) {
                    int code = c.getResponseCode();
                    c.disconnect();
                    throw new java.io.IOException("HTTP " + code);
                }
                long total = c.getContentLengthLong();
                listener.onInfo(total);
                file.getParentFile().mkdirs();
                long done = 0;
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // When the server gives no length (-1), total is reported as the bytes
                        // read so far. After 16384 bytes that is onProgress(16384, 16384).
                        listener.onProgress(done, total < 0 ? done : total);
                    }
                }
                // The installer runs on this download thread. An exception it throws also ends in
                // onFailed.
                installer.install(file, done, request.info,
                        (ResultCallback) result -> listener.onSuccess(file.getPath(), token, result, task));
            } catch (Exception e) {
                listener.onFailed(-1, e, task);
            }
        });
        return token;
    }

    /**
     * Only stores the value; nothing in the download path reads it.
     */
    public void reportProgress(long progress) {
        reportedProgress = progress;
    }
}
