/*
 * Request carrying a single string id, set once.
 */
package com.lanmemex.android.health.entity.pojo;

public class FoodPojo extends BasePojo {
    private String id;

    public FoodPojo(String id) {
        this.id = id;
    }
}
