/*
 * Pairs an Android Drawable with a name string, one entry per share option; it has only getters
 * and setters, no logic, and both fields start null.
 */
package com.solvimex.bilinxing.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class SharePackageBean implements Serializable {
    private Drawable shareDrawable;
    private String shareName;

    public Drawable getShareDrawable() {
        return shareDrawable;
    }

    public void setShareDrawable(Drawable shareDrawable) {
        this.shareDrawable = shareDrawable;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }
}
