/*
 * Immutable id and name pair that can only be set through the constructor.
 */
package com.solvimex.bilinxing.bean;

public class ScreenBean {
    private String name;
    private String id;

    /**
     * Argument order is id first, then name, the reverse of the field declarations.
     */
    public ScreenBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
