package com.solvimex.bilinxing.helper.pictureselector;

/**
 * The picture picker's image loader (pictures load through GlideUtil); one shared instance.
 */
public class GlideEngine {
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }
}
