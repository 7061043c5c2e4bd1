package com.solvimex.bilinxing.base;

/**
 * Outcome of a room join check: succes when joined, dos when there is something to do first,
 * fail when the room cannot be used.
 */
public interface DoingThingsListener {
    void succes();

    void dos();

    void fail();
}
