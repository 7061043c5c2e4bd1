package app.sdk.download.installer;

import java.io.File;

/**
 * Installs a downloaded file; the callback is a ResultCallback that gets the result.
 */
public interface PackageInstaller {
    interface InstallCallback {
    }

    void install(File file, long totalSize, Object extra, InstallCallback callback);
}
