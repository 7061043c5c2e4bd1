/*
 * Downloads a core zip for the chosen CPU architecture using the SUD entry of the SDK config, then
 * installs it. Installing unpacks the zip into a cache directory, copies the native library and
 * the dex jar into a per-architecture files directory, and saves the version and sizes in shared
 * preferences. download builds a request that carries a CoreInfo and gives the shared Downloader
 * both a listener and installCallback. When install is invoked, installCore runs on a thread pool
 * and reports a CheckResult. The listener's onSuccess expects that CheckResult and turns it into
 * success or failure on the UI thread.
 */
package app.core.loader.sud;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.loader.CoreLoader;
import app.core.storage.CoreStorage;
import app.game.launcher.GameLauncher;
import app.sdk.config.SdkConfig;
import app.sdk.download.Downloader;
import app.sdk.download.ResultCallback;
import app.sdk.download.ThreadPools;
import app.sdk.download.installer.PackageInstaller;
import app.sdk.download.model.DownloadRequest;
import app.sdk.download.model.DownloadTarget;
import app.sdk.files.CoreFiles;
import app.sdk.files.Md5Util;
import app.sdk.state.SdkState;
import app.sdk.task.DownloadTask;
import app.sdk.util.CoreUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import tech.sud.mgp.base.ThreadUtils;
import tech.sud.mgp.core.PkgDownloadStatus;
import tech.sud.mgp.logger.SudLogger;

public class SudCoreLoader implements CoreLoader {

    public static final String TAG = "SudMGP do";
    /**
     * Final install location under the app files directory, one folder per architecture, e.g.
     * files/sud/mgp/sudcore/arm64-v8a.
     */
    public final String coreDir;
    /**
     * Holds both the downloaded zip and its unpacked contents, since download passes this folder
     * to the Downloader; installCore deletes the whole folder after each attempt.
     */
    public final String cacheDir;
    public final CoreStorage storage;

    /**
     * Install step handed to the Downloader, which supplies the file and the request's info
     * object. It must report a CheckResult, or null when there is nothing to install, through the
     * callback cast to ResultCallback.
     */
    public final PackageInstaller installCallback = new PackageInstaller() {
        @Override
        public void install(File file, long totalSize, Object extra, InstallCallback callback) {
            // A missing file, or an extra that is not a CoreInfo, ends the install with a null
            // result; onSuccess reports that as "core info empty".
            if (file == null || !(extra instanceof CoreInfo)) {
                ((ResultCallback) callback).onResult(null);
                return;
            }
            CoreInfo coreInfo = (CoreInfo) extra;
            // The downloaded size is only known here, so it is written into the CoreInfo that
            // download created and is later saved as fTotalSize.
            coreInfo.totalSize = totalSize;
            String zipPath = file.getPath();
            // Unzipping and copying run on the shared executor so the caller of install is not
            // blocked; the result callback then fires from a pool thread.
            ThreadPools.Holder.EXECUTOR.execute(() -> installCore(zipPath, coreInfo, callback));
        }

        // Fills CheckResult step by step. copied stays false when the unzip fails, and preferences
        // are written only when both the unzip and the copy succeed.
        private void installCore(String zipPath, CoreInfo coreInfo, InstallCallback callback) {
            CheckResult result = new CheckResult();
            result.unzipped = CoreFiles.unzip(zipPath, cacheDir);
            if (result.unzipped) {
                // The archive must contain dynamic_load/<arch>/libsud.so and
                // dynamic_load/sud-dex.jar; copyRuntime places both directly in coreDir.
                result.copied = copyRuntime(SudCoreLoader.this, CoreUtils.getArch(), cacheDir + "/dynamic_load", coreDir);
                if (result.copied) {
                    // Sizes are measured on the copied files in coreDir, so they reflect what is
                    // actually installed.
                    coreInfo.dexJarSize = CoreFiles.fileSize(new File(coreDir + "/sud-dex.jar"));
                    coreInfo.libSize = CoreFiles.fileSize(new File(coreDir + "/libsud.so"));

                    // Persist the installed core's metadata
                    String coreInfoJson = null;
                    try {
                        JSONObject object = new JSONObject();
                        object.put("version", coreInfo.version);
                        // url is always stored empty; fNameMd5 holds the zip name built in
                        // download, an md5 of the URL plus ".zip".
                        object.put("url", "");
                        object.put("fNameMd5", coreInfo.fileName);
                        object.put("fTotalSize", coreInfo.totalSize);
                        object.put("fTotalSizeSudDexJar", coreInfo.dexJarSize);
                        object.put("fTotalSizeLibSudSo", coreInfo.libSize);
                        coreInfoJson = object.toString();
                    } catch (JSONException e) {
                        // nothing to store; the entry is removed below
                    }
                    // apply writes asynchronously, so the result callback below can run before the
                    // preference reaches disk.
                    SharedPreferences.Editor editor = storage.preferences.edit();
                    if (coreInfoJson != null && !coreInfoJson.isEmpty()) {
                        editor.putString("sudrt_game_core_info", coreInfoJson);
                    } else {
                        editor.remove("sudrt_game_core_info");
                    }
                    editor.apply();
                }
            }
            // Runs whether or not the unzip and copy worked, removing the extracted tree and the
            // zip; the result is sent only after this cleanup.
            CoreUtils.deleteDir(cacheDir);
            ((ResultCallback) callback).onResult(result);
        }
    };

    /**
     * Both folders depend on CoreUtils.getArch at construction, so coreDir follows the device
     * architecture, not the coreArch later passed to download.
     */
    public SudCoreLoader(Context context, CoreStorage storage) {
        this.storage = storage;
        coreDir = new File(context.getFilesDir(), "sud/mgp/sudcore/" + CoreUtils.getArch()).getAbsolutePath();
        cacheDir = new File(context.getCacheDir(), "sud/mgp/sudcache").getAbsolutePath();
    }

    /**
     * Returns the SUD config only when arm64Url, version and key are all non-empty. The other
     * architecture URLs are not checked here, so they may be null.
     */
    public SdkConfig.SudCfg getCoreConfig() {
        SdkConfig data = SdkState.config;
        SdkConfig.SudCfg cfg = data == null || data.cfgs == null ? null : data.cfgs.sudCfg;
        if (cfg == null) {
            return null;
        }
        if (cfg.arm64Url == null || cfg.arm64Url.isEmpty()) {
            return null;
        }
        if (cfg.version == null || cfg.version.isEmpty()) {
            return null;
        }
        if (cfg.key == null || cfg.key.isEmpty()) {
            return null;
        }
        return cfg;
    }

    /**
     * On any valid config this reports isBrandNew true, the device architecture and an empty
     * error, so callers go on to download; nothing on disk is inspected.
     */
    @Override
    public void checkCore(int coreType, CheckCallback callback) {
        SdkConfig.SudCfg cfg = getCoreConfig();
        if (cfg == null) {
            callback.onError(new Throwable("sdkSudCfg url_arm64_v8a version key cannot be empty"));
            return;
        }
        if (callback != null) {
            callback.onResult(true, CoreUtils.getArch(), "");
        }
    }

    @Override
    public long download(int coreType, DownloadTarget target, String coreArch, String pkgPath, DownloadCallback callback) {
        SdkConfig.SudCfg cfg = getCoreConfig();
        if (cfg == null) {
            callback.onFailed(-1, new Throwable("sdkSudCfg url_arm64_v8a version key cannot be empty"), null);
            return 0;
        }

        String downloadUrl;
        // Maps the requested architecture to its URL. Any value not listed, e.g. "mips", uses the
        // arm64 URL.
        if (coreArch.equals("armeabi-v7a")) {
            downloadUrl = cfg.armeabiUrl;
        } else if (coreArch.equals("arm64-v8a")) {
            downloadUrl = cfg.arm64Url;
        } else if (coreArch.equals("x86")) {
            downloadUrl = cfg.x86Url;
        } else if (coreArch.equals("x86_64")) {
            downloadUrl = cfg.x8664Url;
        } else {
            downloadUrl = cfg.arm64Url;
        }

        // A null URL for a listed architecture becomes an empty string, so md5 and the request get
        // a non-null value.
        if (downloadUrl == null) {
            downloadUrl = "";
        }
        String version = cfg.version;
        // The zip name comes from the URL, so the same URL always maps to the same cache file
        // name.
        String downloadFileName = Md5Util.md5(downloadUrl) + ".zip";

        CoreInfo info = new CoreInfo();
        info.version = version;
        info.fileName = downloadFileName;

        // Both folders exist before the download starts, so the Downloader and the later copy have
        // somewhere to write.
        CoreUtils.mkdirs(coreDir);
        CoreUtils.mkdirs(cacheDir);

        DownloadRequest request = new DownloadRequest();
        request.target = target;
        request.url = downloadUrl;
        request.requestId = pkgPath;
        // info travels with the request and is expected back as the extra argument of
        // installCallback.install, where its totalSize gets filled.
        request.info = info;

        // Every callback to the caller is posted to the UI thread; onStatus does nothing and
        // onInfo only logs.
        Downloader.DownloadListener listener = new Downloader.DownloadListener() {
            @Override
            public DownloadTarget getTarget() {
                return target;
            }

            @Override
            public void onStart() {
                ThreadUtils.postUITask(() -> {
                    SudLogger.d(TAG, "onDownloadStart");
                    callback.onStart();
                });
            }

            @Override
            public void onStatus(long id, long status, PkgDownloadStatus pkgDownloadStatus) {

            }

            @Override
            public void onInfo(long totalSize) {
                ThreadUtils.postUITask(() -> {
                    SudLogger.d(TAG, "onDownloadInfo totalSize=" + totalSize);
                });
            }

            @Override
            public void onProgress(long progress, long totalSize) {
                ThreadUtils.postUITask(() -> callback.onProgress(progress, totalSize));
            }

            @Override
            public void onSuccess(String filePath, long token, Object result, DownloadTask task) {
                ThreadUtils.postUITask(() -> {
                    // Anything other than a CheckResult counts as failure, including the null sent
                    // when install had nothing to work with.
                    if (result instanceof CheckResult) {
                        CheckResult rr = (CheckResult) result;
                        if (rr.unzipped) {
                            if (rr.copied) {
                                // Success hands back coreDir, not the downloaded filePath, because
                                // the usable files live there after install and the cache has been
                                // deleted.
                                callback.onSuccess(coreDir, task);
                                SudLogger.d(TAG, "onDownloadSuccess success");
                            } else {
                                String msg = "copy runtime fail";
                                // Failures go through this listener's own onFailed, which posts
                                // another UI task to the caller; each failure here uses code -1.
                                onFailed(-1, new Throwable(msg), task);
                                SudLogger.d(TAG, "onDownloadSuccess " + msg);
                            }
                        } else {
                            String msg = "unzip fail";
                            onFailed(-1, new Throwable(msg), task);
                            SudLogger.d(TAG, "onDownloadSuccess " + msg);
                        }
                    } else {
                        String msg = "core info empty";
                        onFailed(-1, new Throwable(msg), task);
                        SudLogger.d(TAG, "onDownloadSuccess " + msg);
                    }
                });
            }

            @Override
            public void onFailed(int errorCode, Throwable error, DownloadTask task) {
                ThreadUtils.postUITask(() -> callback.onFailed(errorCode, error, task));
            }
        };
        return Downloader.Holder.INSTANCE.download(request, cacheDir, downloadFileName, listener, installCallback);
    }

    @Override
    public void reportProgress(int coreType, long progress) {
        // coreType is ignored; the progress value goes straight to the shared Downloader.
        Downloader.Holder.INSTANCE.reportProgress(progress);
    }

    @Override
    public void finishInstall(int coreType, String corePath, CoreHandle handle) {
        // handle must be a GameLauncher.LaunchCallback, otherwise this cast throws
        // ClassCastException.
        GameLauncher.LaunchCallback callback = (GameLauncher.LaunchCallback) handle;
        SudLogger.v(GameLauncher.TAG, "core install progress: 100.0");
        callback.onInstalled(corePath);
    }

    /**
     * Outcome of installCore; copied only matters when unzipped is true.
     */
    public static class CheckResult {
        public boolean unzipped;
        public boolean copied;
    }

    /**
     * Copies libsud.so from the architecture subfolder and sud-dex.jar from the top of from into
     * to, and stops at the first failed copy. E.g. from=cache/dynamic_load with arch arm64-v8a
     * reads cache/dynamic_load/arm64-v8a/libsud.so and cache/dynamic_load/sud-dex.jar.
     */
    public static boolean copyRuntime(SudCoreLoader coreLoader, String coreArch, String from, String to) {
        String fromDir = from + "/";
        String toDir = to + "/";
        String libSudSoName = "libsud.so";
        String libSudSoFrom = fromDir + coreArch + "/" + libSudSoName;
        String libSudSoTo = toDir + libSudSoName;
        boolean copiedLibSudSoResult = CoreUtils.copyFile(libSudSoFrom, libSudSoTo);
        if (!copiedLibSudSoResult) {
            return false;
        }

        String sudDexJarName = "sud-dex.jar";
        String sudDexJarFrom = fromDir + sudDexJarName;
        String sudDexJarTo = toDir + sudDexJarName;
        boolean copiedSudDexJarResult = CoreUtils.copyFile(sudDexJarFrom, sudDexJarTo);
        if (!copiedSudDexJarResult) {
            return false;
        }

        return true;
    }
}
