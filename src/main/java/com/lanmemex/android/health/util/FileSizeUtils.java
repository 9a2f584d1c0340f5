/*
 * File helpers: recursive size of a file or directory, size formatting in B/KB/MB/GB, recursive
 * delete, and reading a stream into a byte array.
 */
package com.lanmemex.android.health.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * 文件大小、删除、读取
 */
public class FileSizeUtils {

    /**
     * 目录（或文件）的总大小，单位字节
     */
    public static long getDirSize(File file) {
        // A null or missing path counts as zero bytes rather than an error.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable directory; such a directory adds nothing.
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /**
     * 格式化大小，如 1.25MB
     */
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Thresholds are powers of 1024 with two decimals: 1310720 bytes is 1.25 × 1024 × 1024, so
        // it formats as "1.25MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 删除目录下的所有文件
     */
    public static void deleteDir(String path) {
        // deleteFile also deletes the directory named by path, not only its contents.
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        // Children go first because File.delete fails on a directory that is not empty.
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static byte[] readBytes(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // The stream the caller passed in is closed here after it reaches end of stream, so it
        // cannot be read again.
        is.close();
        return out.toByteArray();
    }
}
