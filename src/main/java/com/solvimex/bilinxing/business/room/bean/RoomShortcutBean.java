/*
 * Wraps a list of strings; getList returns that list itself, or null.
 */
package com.solvimex.bilinxing.business.room.bean;

import java.util.List;

public class RoomShortcutBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
