/*
 * Serializable wrapper around a list of strings under photos, returned as stored.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class Photos implements Serializable {
    private List<String> photos;

    public List<String> getPhotos() {
        return photos;
    }
}
