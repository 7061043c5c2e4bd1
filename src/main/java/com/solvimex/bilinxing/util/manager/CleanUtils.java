/*
 * Deletes what lies inside the app's cache and files directories, drops a database by name, and
 * totals the bytes in the internal and external cache directories as a short readable string. The
 * clean methods go through the app's static instance, while the size method takes a Context.
 */
package com.solvimex.bilinxing.util.manager;

import android.content.Context;

import com.solvimex.bilinxing.ErBanApp;

import java.io.File;

/**
 * Clears the app's own cache, files and named databases, and sizes the caches.
 */
public class CleanUtils {

    public static void cleanInternalCache() {
        deleteContents(ErBanApp.instance.getCacheDir());
    }

    public static void cleanInternalFiles() {
        deleteContents(ErBanApp.instance.getFilesDir());
    }

    public static void cleanInternalDbByName(String dbName) {
        ErBanApp.instance.deleteDatabase(dbName);
    }

    /** 内部与外部缓存的总大小，如 "1.5MB" */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; sizeOf counts
        // that as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // For example 1536 bytes falls in this range and prints as 1.5KB.
            return String.format("%.1fKB", size / 1024f);
        }
        return String.format("%.1fMB", size / 1024f / 1024f);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Children are emptied before delete is called, because File.delete fails on a non-empty
     * directory; the directory passed in is kept.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
