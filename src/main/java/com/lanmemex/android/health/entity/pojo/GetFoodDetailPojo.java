/*
 * Holds an id string and an int goodsTime from the constructor. getId returns an empty string when
 * id is null, while goodsTime is returned as stored.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class GetFoodDetailPojo extends BasePojo implements Serializable {
    private String id;
    private int goodsTime;

    public GetFoodDetailPojo(String id, int goodsTime) {
        this.id = id;
        this.goodsTime = goodsTime;
    }

    public int getGoodsTime() {
        return goodsTime;
    }

    public void setGoodsTime(int goodsTime) {
        this.goodsTime = goodsTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
