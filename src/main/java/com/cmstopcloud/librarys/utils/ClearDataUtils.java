package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Wipes the app's caches and files, e.g. when the user switches to another area.
 */
public class ClearDataUtils {

    public static void clearInternalCache(Context context) {
        // Only the folder's contents go; the cache folder itself stays.
        deleteChildren(context.getCacheDir());
    }

    public static void clearExternalCache(Context context) {
        // The external cache is cleared only while the storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    public static void clearFiles(Context context) {
        deleteChildren(context.getFilesDir());
    }

    /**
     * Deletes the file, or the folder with all it holds.
     */
    public static void deleteDir(File dir) {
        deleteChildren(dir);
        // Children go first, since File.delete removes only an empty folder. A failed delete is
        // ignored.
        dir.delete();
    }

    private static void deleteChildren(File dir) {
        // A null dir, or a plain file (listFiles gives null), has no children.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
    }
}
