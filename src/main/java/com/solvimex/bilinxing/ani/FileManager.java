/*
 * Reports whether a path names an existing file or directory. A null path gives false.
 */
package com.solvimex.bilinxing.ani;

import java.io.File;

public class FileManager {

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }
}
