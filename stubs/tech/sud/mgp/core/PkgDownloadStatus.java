/* Stand-in for the Sud MGP game SDK's PkgDownloadStatus (not available here): where a package download stands. */
package tech.sud.mgp.core;

public enum PkgDownloadStatus {
    PKG_DOWNLOAD_WAITING, PKG_DOWNLOAD_STARTED, PKG_DOWNLOAD_DOWNLOADING, PKG_DOWNLOAD_PAUSE, PKG_DOWNLOAD_COMPLETED
}
