/*
 * Immutable record tying a download's token and request to the path of its file; all three are
 * fixed at construction.
 */
package app.sdk.task;

import app.sdk.download.model.DownloadRequest;

/** A running or finished download. */
public class DownloadTask {
    public final long token;
    public final DownloadRequest request;
    public final String filePath;

    public DownloadTask(long token, DownloadRequest request, String filePath) {
        this.token = token;
        this.request = request;
        this.filePath = filePath;
    }
}
