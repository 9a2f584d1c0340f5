/*
 * One goods type with its id, its name and its NavGoodContent list. sum and beginIndex have
 * setters, so callers can change them after the object is filled.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一类商品
 */
public class GoodsMainNewResponse implements Serializable {
    private int typeId;
    private String typeName;
    private int sum;
    private int beginIndex;
    private List<NavGoodContent> goodsList;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getBeginIndex() {
        return beginIndex;
    }

    /**
     * Stored as given. Nothing here relates it to sum or to the size of the list.
     */
    public void setBeginIndex(int beginIndex) {
        this.beginIndex = beginIndex;
    }

    public List<NavGoodContent> getGoodsList() {
        return goodsList;
    }
}
