/*
 * Makes sure the game engine's runtime core is installed before a game runs, and reports the
 * LoadGame stage finished once the core's directory is known. If the stored core info matches the
 * configured version and the core library file exists, it goes straight to finishInstall.
 * Otherwise it asks the core loader for the device's core architecture, downloads that core into
 * the game's path, and installs it. Download progress is reported under LoadCore. Check or
 * download errors go to the stage callback as LoadCore errors.
 */
package app.game.launcher;

import android.content.Context;

import app.core.loader.CoreLoader;
import app.core.loader.sud.SudCoreLoader;
import app.core.storage.CoreStorage;
import app.game.sdk.loading.core.installer.MgLoader;
import app.sdk.download.model.DownloadTarget;
import app.sdk.task.DownloadTask;

import java.io.File;

import org.json.JSONObject;

import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.logger.SudLogger;

/**
 * Last stage: makes sure the game engine's runtime core is installed (downloading and installing
 * it through SudCoreLoader when missing or of another version), then reports LoadGame.
 */
public class EngineLoader implements StageLoader {
    public static final String LOG_TAG = "SudMGP eng";
    public static final int CORE_WEB = 1;
    public final Context context;
    public final LauncherCallbacks.StageCallback callback;
    public final SudCoreLoader coreLoader;
    /**
     * Set by the install callback to the directory the core ended up in; it stays null until an
     * install has finished.
     */
    public String corePath;

    public EngineLoader(Context context, MgLoader loader, LauncherCallbacks.StageCallback callback) {
        this.context = context;
        this.callback = callback;
        coreLoader = new SudCoreLoader(context, new CoreStorage(context));
    }

    @Override
    public void load(GameInfo gameInfo, int appType, String userId) {
        // Shared by both paths, so an already installed core and a freshly downloaded one end the
        // stage the same way.
        LauncherCallbacks.LaunchCallback launched = path -> {
            corePath = path;
            SudLogger.d(LOG_TAG, "core installed at " + path);
            callback.onStageFinished(Stage.LoadGame);
        };
        if (installed()) {
            coreLoader.finishInstall(CORE_WEB, coreLoader.coreDir, launched);
            return;
        }
        coreLoader.checkCore(CORE_WEB, new CoreLoader.CheckCallback() {
            @Override
            public void onResult(boolean isBrandNew, String coreArch, String errorMsg) {
                // The download goes into gameInfo.gamePath, so the package stage must have set
                // that path first. isBrandNew and errorMsg from the check are not looked at here.
                coreLoader.download(CORE_WEB, DownloadTarget.CORE, coreArch, gameInfo.gamePath, new CoreLoader.DownloadCallback() {
                    @Override
                    public void onStart() { }

                    @Override
                    public void onProgress(long progress, long totalSize) {
                        coreLoader.reportProgress(CORE_WEB, progress);
                        callback.onStageProgress(Stage.LoadCore, progress, totalSize);
                    }

                    @Override
                    public void onSuccess(String path, DownloadTask task) {
                        coreLoader.finishInstall(CORE_WEB, path, launched);
                    }

                    @Override
                    public void onFailed(int reason, Throwable error, DownloadTask task) {
                        // String.valueOf turns a null exception message into the text "null"
                        // rather than passing null on.
                        callback.onStageError(Stage.LoadCore, reason, String.valueOf(error.getMessage()));
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                callback.onStageError(Stage.LoadCore, -1, String.valueOf(error.getMessage()));
            }
        });
    }

    /** The stored core info has the configured version and the core's files are there. */
    private boolean installed() {
        try {
            // The stored info is JSON whose "version" field must equal the configured core
            // version. A malformed string, a missing config version or any other exception makes
            // the method return false, which leads to a fresh download.
            String stored = coreLoader.storage.preferences.getString("sudrt_game_core_info", null);
            return stored != null && coreLoader.getCoreConfig() != null
                    && coreLoader.getCoreConfig().version.equals(new JSONObject(stored).optString("version"))
                    && new File(coreLoader.coreDir, "libsud.so").isFile();
        } catch (Exception e) {
            return false;
        }
    }
}
