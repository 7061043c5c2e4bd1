package com.solvimex.bilinxing.helper.pictureselector;

/**
 * The picture picker's compression setting: pictures are handed on as they are.
 */
public class ImageFileCompressEngine {
}
