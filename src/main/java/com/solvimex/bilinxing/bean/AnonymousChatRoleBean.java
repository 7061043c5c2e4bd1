/*
 * Serializable, read-only holder of a single portrait string.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class AnonymousChatRoleBean implements Serializable {
    private String portrait;

    public String getPortrait() {
        return portrait;
    }
}
