package com.solvimex.bilinxing.helper.pictureselector;

/**
 * The picture picker's copy-into-the-app's-folder setting: picked files keep their own paths.
 */
public class MeSandBoxEngine {
}
