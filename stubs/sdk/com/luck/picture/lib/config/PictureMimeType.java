/*
 * Stand-in for com.luck.picture.lib.config.PictureMimeType (LuckSiege PictureSelector 2.x).
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    /** 1 = picture, 2 = video, 3 = audio, from a mime type such as "image/jpeg". */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return 2;
            } else if (pictureType.startsWith("audio")) {
                return 3;
            }
        }
        return 1;
    }
}
