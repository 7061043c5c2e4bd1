package app.sdk.download;

import app.sdk.download.installer.PackageInstaller;

/** Gets an install's result (null when nothing was installed). */
public interface ResultCallback extends PackageInstaller.InstallCallback {
    void onResult(Object result);
}
