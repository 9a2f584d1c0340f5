/*
 * Serializable goods detail with title, name, type, detail text, price, count, heat and weight
 * text, package and food material descriptions, a list of image URLs and a list of LibFoodPo rows.
 * Every field has a getter, and none has a setter here.
 */
package com.lanmemex.android.health.entity;

import com.lanmemex.android.health.db.LibFoodPo;
import java.io.Serializable;
import java.util.List;

public class ReMobileGoodsVo implements Serializable {
    private String title;
    private String goodsName;
    private String goodsType;
    private String goodsDetail;
    /**
     * Price is a double while count is a string, so computing a total needs the count parsed
     * first.
     */
    private double price;
    private String count;
    private String heatWeight;
    private String packageDetial;
    private String foodMaterialDetial;
    /**
     * Both lists are returned as stored, so changes made through a getter's result affect this
     * object.
     */
    private List<String> imgUrlList;
    private List<LibFoodPo> nutitionList;

    public String getTitle() {
        return title;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public double getPrice() {
        return price;
    }

    public String getCount() {
        return count;
    }

    public String getHeatWeight() {
        return heatWeight;
    }

    public String getPackageDetial() {
        return packageDetial;
    }

    public String getFoodMaterialDetial() {
        return foodMaterialDetial;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public List<LibFoodPo> getNutitionList() {
        return nutitionList;
    }
}
