/*
 * Read-only record of an int upgrade_type, a download_url, describe text and a version_id that is
 * kept as a String rather than a number.
 */
package com.solvimex.bilinxing.bean;

public class SystemVersionBean {
    private int upgrade_type;
    private String download_url;
    private String describe;
    private String version_id;

    public int getUpgrade_type() {
        return upgrade_type;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getDescribe() {
        return describe;
    }

    public String getVersion_id() {
        return version_id;
    }
}
