/*
 * Downloads a game's zip package into the cache directory and unpacks it into that game's
 * versioned directory. On success the directory becomes gameInfo.gamePath and the game is marked
 * installed. An already installed game finishes the LoadPackage stage at once. The package address
 * comes from the requester, which the info fetch filled in, so the info stage must run first. The
 * downloader calls its listener on its own worker thread, so every report to the stage callback is
 * posted to the UI thread.
 */
package app.game.launcher;

import android.content.Context;

import app.game.sdk.loading.core.installer.MgLoader;
import app.game.sdk.loading.core.installer.remote.MgRequester;
import app.sdk.download.Downloader;
import app.sdk.download.ResultCallback;
import app.sdk.download.model.DownloadRequest;
import app.sdk.download.model.DownloadTarget;
import app.sdk.files.CoreFiles;
import app.sdk.task.DownloadTask;

import java.io.File;

import tech.sud.mgp.base.ThreadUtils;
import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.core.PkgDownloadStatus;
import tech.sud.mgp.logger.SudLogger;

/**
 * Second stage: downloads the game package (unless installed) and unpacks it into the game's
 * directory, which becomes gameInfo.gamePath.
 */
public class PackageLoader implements StageLoader {
    public static final String LOG_TAG = "SudMGP pkg";
    public final Context context;
    public final MgRequester requester;
    public final LauncherCallbacks.StageCallback callback;

    public PackageLoader(Context context, MgLoader loader, LauncherCallbacks.StageCallback callback) {
        this.context = context;
        this.requester = loader.getRequester();
        this.callback = callback;
    }

    @Override
    public void load(GameInfo gameInfo, int appType, String userId) {
        if (gameInfo.isInstalled) {
            SudLogger.d(LOG_TAG, "package installed at " + gameInfo.gamePath);
            callback.onStageFinished(Stage.LoadPackage);
            return;
        }
        // The directory is rootDir/mgId/version. For mgId 42 and version 3 that is rootDir/42/3,
        // so each version unpacks into its own directory.
        File gameDir = requester.gameDir(gameInfo.mgId, gameInfo.version);
        DownloadRequest request = new DownloadRequest();
        request.target = DownloadTarget.PACKAGE;
        // Null when no info was fetched for this mgId. Opening the connection then fails, and the
        // stage reports an error.
        request.url = requester.packageUrl(gameInfo.mgId);
        request.requestId = String.valueOf(gameInfo.mgId);
        Downloader.Holder.INSTANCE.download(request, context.getCacheDir().getPath(), gameInfo.mgId + ".zip",
                new Downloader.DownloadListener() {
                    @Override
                    public DownloadTarget getTarget() { return DownloadTarget.PACKAGE; }

                    @Override
                    public void onStart() { SudLogger.d(LOG_TAG, "download " + request.url); }

                    @Override
                    public void onStatus(long id, long status, PkgDownloadStatus pkgDownloadStatus) { }

                    @Override
                    public void onInfo(long totalSize) { }

                    @Override
                    public void onProgress(long progress, long totalSize) {
                        ThreadUtils.postUITask(() -> callback.onStageProgress(Stage.LoadPackage, progress, totalSize));
                    }

                    @Override
                    public void onSuccess(String filePath, long token, Object result, DownloadTask task) {
                        ThreadUtils.postUITask(() -> {
                            // result is what the installer passed on: true only when the unzip
                            // succeeded. Anything else is reported as "unzip fail" and leaves
                            // gamePath unchanged.
                            if (Boolean.TRUE.equals(result)) {
                                gameInfo.gamePath = gameDir.getAbsolutePath();
                                gameInfo.isInstalled = true;
                                callback.onStageFinished(Stage.LoadPackage);
                            } else {
                                callback.onStageError(Stage.LoadPackage, -1, "unzip fail");
                            }
                        });
                    }

                    @Override
                    public void onFailed(int errorCode, Throwable error, DownloadTask task) {
                        // String.valueOf(error) gives the exception's class and message, not just
                        // the message.
                        ThreadUtils.postUITask(() -> callback.onStageError(Stage.LoadPackage, errorCode, String.valueOf(error)));
                    }
                },
                (file, totalSize, extra, installCallback) -> {
                    // Runs on the download thread after the whole file is written. The zip is
                    // deleted whether or not unpacking worked, so a failed install downloads again
                    // next time.
                    boolean ok = CoreFiles.unzip(file.getPath(), gameDir.getPath());
                    file.delete();
                    ((ResultCallback) installCallback).onResult(ok);
                });
    }
}
