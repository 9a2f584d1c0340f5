/*
 * Stand-in for com.luck.picture.lib.PictureSelector (LuckSiege PictureSelector 2.x), a small working replacement:
 * openGallery(...).forResult(code) opens the system picker, and obtainMultipleResult(data) hands back the earlier
 * selection (multiple mode) followed by the picked pictures as LocalMedia items, each new one copied into the picker's
 * cache folder (its compress path).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static Context appContext;
    /** the selection handed in with the last forResult (multiple mode), handed back before the new picks */
    static List<LocalMedia> selected = new ArrayList<>();
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(selected);
        if (data == null || appContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ContentResolver resolver = appContext.getContentResolver();
        File dir = PictureFileUtils.getCacheDir(appContext);
        dir.mkdirs();
        for (Uri uri : uris) {
            String type = resolver.getType(uri);
            File copy = new File(dir, System.currentTimeMillis() + "_" + result.size() + ".jpg");
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            LocalMedia media = new LocalMedia();
            media.setPath("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
            media.setCompressPath(copy.getAbsolutePath());
            media.setPictureType(type != null ? type : "image/jpeg");
            result.add(media);
        }
        return result;
    }
}
