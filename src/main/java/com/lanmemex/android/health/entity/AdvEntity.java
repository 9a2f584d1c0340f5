/*
 * Read-only advertisement record holding an id and an image URL string.
 */
package com.lanmemex.android.health.entity;

/**
 * 广告
 */
public class AdvEntity {
    private String id;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
