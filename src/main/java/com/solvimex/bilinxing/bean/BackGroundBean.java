/*
 * Read-only pair of strings, pic_url and preview_url, each null when unset.
 */
package com.solvimex.bilinxing.bean;

public class BackGroundBean {
    private String pic_url;
    private String preview_url;

    public String getPic_url() {
        return pic_url;
    }

    public String getPreview_url() {
        return preview_url;
    }
}
