/*
 * Reads a file fully into memory and deletes a file or a directory tree, children before parents.
 */
package com.solvimex.bilinxing.ani;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Whole-file reads and folder removal for the animation caches.
 */
public class FileUtils {

    /**
     * The whole file is loaded at once. A missing path throws NoSuchFileException, which is an
     * IOException.
     */
    public static byte[] toByteArray(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }

    /** 删除文件夹及其内容 */
    public static void delFolder(String path) {
        delete(new File(path));
    }

    /**
     * Children go first because a directory that still has entries cannot be deleted. listFiles is
     * null for a plain file, and failed deletes are ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
