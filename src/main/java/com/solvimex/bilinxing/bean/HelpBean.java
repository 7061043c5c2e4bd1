/*
 * A help entry's title and link, exposed through read-only getters.
 */
package com.solvimex.bilinxing.bean;

public class HelpBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
