/*
 * Creates and fills files in the chat directory given by ChatStore.getDir(). createFile makes a
 * uniquely named file whose name begins with the enum constant name. getFilePath returns a file
 * URI's path directly. For other URIs it takes the display name from the content resolver, falling
 * back to the last path segment, and keeps only its final segment. It then copies the stream into
 * the chat directory under that name, replacing any file already there.
 */
package com.lanmemex.android.health.chat.core.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.lanmemex.android.health.chat.store.local.ChatStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 聊天文件
 */
public class ChatFileUtil {

    public enum ChatFileType {
        //图片
        IMG
    }

    /**
     * 在聊天目录中新建文件，失败时为null
     */
    public static File createFile(ChatFileType type, String suffix) {
        try {
            // createTempFile requires a prefix of at least three characters, which IMG meets.
            return File.createTempFile(type.toString(), suffix, ChatStore.getDir());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 选中文件的路径：内容Uri的数据复制到聊天目录，失败时为null
     */
    public static String getFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        // Keeping only the last segment means a name like a/b/c.jpg is still written directly
        // inside the chat directory.
        name = new File(name).getName();
        File file = new File(ChatStore.getDir(), name);
        try {
            // An unopenable URI throws FileNotFoundException, an IOException, so that case also
            // returns null.
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of stream. The loop also stops on a read of 0.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            return null;
        }
        return file.getPath();
    }
}
