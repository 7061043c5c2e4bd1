package app.sdk.download.model;

/** One download: its address, the id of its requester and what the installer gets with it. */
public class DownloadRequest {
    public DownloadTarget target;
    public String url;
    public String requestId;
    public Object info;
}
