/*
 * These helpers build storage paths and report free space. A path goes under external storage when
 * that is mounted and writable, and under the app's internal files directory otherwise. External
 * availability means only that getExternalStoragePath returns non-null. getMountedFatPaths runs
 * the mount command and collects the mount points of FAT-type entries, falling back to the
 * external path if reading fails.
 */
package com.lanmemex.android.health.util;

import android.os.Environment;
import android.os.StatFs;

import com.lanmemex.android.health.RKApplication;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StorageUtil {

    public static String getStoragePath(String path) {
        if (isExternalStorageAvailable()) {
            // The suffix is appended with no separator, so callers pass it with a leading slash;
            // for example, "/logs" becomes the storage root followed by "/logs".
            return getExternalStoragePath() + path;
        }
        return getInternalFilePath(path);
    }

    private static String getInternalFilePath(String path) {
        return RKApplication.app().getFilesDir().getPath() + path;
    }

    public static String getAppDataDir() {
        return RKApplication.app().getFilesDir().getParent();
    }

    public static String getExternalStoragePath() {
        // This returns null when the volume is not mounted or not writable, and callers treat that
        // null as meaning external storage is unavailable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().canWrite() ? Environment.getExternalStorageDirectory().getPath() : null;
    }

    private static boolean isExternalStorageAvailable() {
        return getExternalStoragePath() != null;
    }

    public static long getExternalAvailableBytes() {
        String path = getExternalStoragePath();
        if (path == null) {
            // A result of 0 here can mean either that no external storage is usable or that it is
            // full.
            return 0;
        }
        StatFs statFs = new StatFs(path);
        long blockSize = statFs.getBlockSize();
        long availaBlock = statFs.getAvailableBlocks();
        // Free bytes are the available blocks times the block size; for example, 1000 blocks of
        // 4096 bytes gives 4,096,000.
        return availaBlock * blockSize;
    }

    public static long getRootAvailableBytes() {
        String path = Environment.getRootDirectory().getPath();
        StatFs statFs = new StatFs(path);
        long blockSize = statFs.getBlockSize();
        long availaBlock = statFs.getAvailableBlocks();
        return availaBlock * blockSize;
    }

    public static String getMountedFatPaths() {
        String path = "";
        try {
            InputStream inputStream = Runtime.getRuntime().exec("mount").getInputStream();
            InputStreamReader reader = new InputStreamReader(inputStream);
            path = new String();
            BufferedReader in = new BufferedReader(reader);
            String line = null;
            while ((line = in.readLine()) != null) {
                // 跳过挂载列表中的 secure、asec 项
                if (line.contains("secure"))
                    continue;
                if (line.contains("asec"))
                    continue;

                // This is a substring test, so types such as "vfat" also match. The second
                // space-separated column is taken as the mount path, and several matches are
                // joined with newlines.
                if (line.contains("fat")) {
                    String[] columns = line.split(" ");
                    if (columns != null && columns.length > 1) {
                        path = path.isEmpty() ? columns[1] : path.concat("\n").concat(columns[1]);
                    }
                }
            }
            // If no line matches, the result is an empty string, not the fallback.
            return path;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This fallback is reached only after an IOException, and the value may itself be null.
        path = getExternalStoragePath();

        return path;
    }
}
