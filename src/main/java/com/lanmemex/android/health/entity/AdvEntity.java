package com.lanmemex.android.health.entity;

/**
 * 广告
 */
public class AdvEntity {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
