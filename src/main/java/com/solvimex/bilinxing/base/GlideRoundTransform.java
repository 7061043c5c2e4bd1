package com.solvimex.bilinxing.base;

/**
 * Which corners of an image GlideUtil.loadCornerImage rounds.
 */
public class GlideRoundTransform {

    public enum CornerType {
        ALL, TOP
    }
}
