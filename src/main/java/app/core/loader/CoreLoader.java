/*
 * Defines how a game core is checked, downloaded and installed for a given core type. Results come
 * back through the callback interfaces. The caller reports progress back with reportProgress and
 * completes the install by passing a handle to finishInstall.
 */
package app.core.loader;

import app.sdk.download.model.DownloadTarget;
import app.sdk.task.DownloadTask;

public interface CoreLoader {

    interface CoreHandle {

    }

    interface CheckCallback {

        void onResult(boolean isBrandNew, String coreArch, String errorMsg);

        void onError(Throwable error);
    }

    void checkCore(int coreType, CheckCallback callback);

    interface DownloadCallback {

        void onStart();

        void onProgress(long progress, long totalSize);

        void onSuccess(String corePath, DownloadTask task);

        void onFailed(int reason, Throwable error, DownloadTask task);
    }

    /**
     * The implementations below return 0 when their configuration is missing; otherwise they
     * return whatever the downloader gives back.
     */
    long download(int coreType, DownloadTarget target, String coreArch, String pkgPath, DownloadCallback callback);

    void reportProgress(int coreType, long progress);

    void finishInstall(int coreType, String corePath, CoreHandle handle);
}
