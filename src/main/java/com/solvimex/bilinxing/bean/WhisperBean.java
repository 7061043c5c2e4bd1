/*
 * Pairs a content string with an isChose selection flag; both setters return this, so new
 * WhisperBean().setContent(t).setChose(true) builds one in a chain.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

/**
 * loveId悄悄话对象
 */
public class WhisperBean implements Serializable {
    private String content;
    private boolean isChose;

    public String getContent() {
        return content;
    }

    public WhisperBean setContent(String content) {
        this.content = content;
        return this;
    }

    public boolean isChose() {
        return isChose;
    }

    public WhisperBean setChose(boolean chose) {
        isChose = chose;
        return this;
    }
}
