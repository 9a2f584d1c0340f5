/*
 * Stand-in for com.luck.picture.lib.entity.LocalMedia (LuckSiege PictureSelector 2.x): one picked picture.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Only three fields here; the library's LocalMedia also holds others, such as duration.
 */
public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private String pictureType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }
}
