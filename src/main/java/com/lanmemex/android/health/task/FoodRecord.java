/*
 * Serializable data holder that pairs a record id with a list of FoodDetail entries, with getters,
 * setters, a no-argument constructor and a full constructor.
 */
package com.lanmemex.android.health.task;

import com.lanmemex.android.health.entity.FoodDetail;
import com.lanmemex.android.health.entity.pojo.BasePojo;

import java.io.Serializable;
import java.util.List;

public class FoodRecord extends BasePojo implements Serializable {

    private String id;
    /**
     * Stored by reference as given to the constructor or setter.
     */
    private List<FoodDetail> foods;

    public FoodRecord() {
    }

    public FoodRecord(String id, List<FoodDetail> foods) {
        this.id = id;
        this.foods = foods;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<FoodDetail> getFoods() {
        return foods;
    }

    public void setFoods(List<FoodDetail> foods) {
        this.foods = foods;
    }
}
