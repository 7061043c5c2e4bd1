/* Stand-in for the LINE SDK's Scope (not available here): a permission a LINE login asks for. */
package com.linecorp.linesdk;

public class Scope {
    public static final Scope PROFILE = new Scope("profile");
    private final String code;

    public Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
