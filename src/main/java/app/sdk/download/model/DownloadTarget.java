package app.sdk.download.model;

/** What a download is for. */
public enum DownloadTarget {
    CORE, PACKAGE
}
