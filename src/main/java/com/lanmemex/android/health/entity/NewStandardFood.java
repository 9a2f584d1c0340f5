/*
 * Serializable pairing of one StandardFood with a list of Categories, both returned as stored
 * through getters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class NewStandardFood implements Serializable {
    private StandardFood standardFood;
    private List<Categories> categories;

    public StandardFood getStandardFood() {
        return standardFood;
    }

    public List<Categories> getCategories() {
        return categories;
    }
}
