/*
 * Serializable wrapper around a list of DetailsBean; the getter returns the stored list itself,
 * not a copy.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class JkjhPresent implements Serializable {
    private List<DetailsBean> details;

    public List<DetailsBean> getDetails() {
        return details;
    }
}
