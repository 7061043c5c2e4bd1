/*
 * Holds connection settings: a fixurl string, a host and port under tcpip and tcpport, and a list
 * of bakurl strings, with plain accessors and no validation.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * socket链接地址
 */
public class SocketBean implements Serializable {

    private String fixurl;
    private String tcpip;
    /**
     * Kept as a String, so callers must parse it, e.g. with Integer.parseInt, which throws on null
     * or non-numeric text.
     */
    private String tcpport;
    /**
     * Empty list by default, so getBakurl is non-null unless setBakurl is given null.
     */
    private List<String> bakurl = new ArrayList<>();

    public String getFixurl() {
        return fixurl;
    }

    public void setFixurl(String fixurl) {
        this.fixurl = fixurl;
    }

    public String getTcpip() {
        return tcpip;
    }

    public void setTcpip(String tcpip) {
        this.tcpip = tcpip;
    }

    public String getTcpport() {
        return tcpport;
    }

    public void setTcpport(String tcpport) {
        this.tcpport = tcpport;
    }

    public List<String> getBakurl() {
        return bakurl;
    }

    public void setBakurl(List<String> bakurl) {
        this.bakurl = bakurl;
    }
}
