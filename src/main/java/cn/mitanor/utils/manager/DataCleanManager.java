/*
 * Walks the internal cache folder and, when available, the external one, either summing their file
 * sizes for display or deleting their contents.
 */
package cn.mitanor.utils.manager;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存管理: the size of the app's cache folders, and emptying them.
 */
public class DataCleanManager {

    /**
     * The cache size in megabytes, such as "1.5M".
     */
    public static String getTotalCacheSize(Context context) {
        long size = 0;
        for (File dir : cacheDirs(context)) {
            size += getFolderSize(dir);
        }
        // Bytes to megabytes with one decimal: 1572864 bytes gives "1.5M"; Locale.US keeps the dot
        // as the decimal separator.
        return String.format(Locale.US, "%.1fM", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        for (File dir : cacheDirs(context)) {
            deleteContents(dir);
        }
    }

    private static File[] cacheDirs(Context context) {
        File external = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, which leaves just
        // the internal cache.
        return external == null ? new File[]{context.getCacheDir()} : new File[]{context.getCacheDir(), external};
    }

    private static long getFolderSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first so each directory is empty when it is deleted; the cache
                // folders themselves remain.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
