/*
 * Holds a week content text and a sign-in status as strings with plain accessors; as a
 * Serializable class, its fields define its serialized form.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class ASignInTestBean implements Serializable {
    private String weekContent;
    private String signInStatus;

    public String getWeekContent() {
        return weekContent;
    }

    public void setWeekContent(String weekContent) {
        this.weekContent = weekContent;
    }

    public String getSignInStatus() {
        return signInStatus;
    }

    public void setSignInStatus(String signInStatus) {
        this.signInStatus = signInStatus;
    }
}
