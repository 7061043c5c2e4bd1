/*
 * Wraps a single response string, readable only and null until filled by reflection.
 */
package com.solvimex.bilinxing.bean;

public class WebviewH5Bean {
    private String response;

    public String getResponse() {
        return response;
    }
}
