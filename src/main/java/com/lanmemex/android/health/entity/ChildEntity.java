/*
 * One food within a diet record, with its id, name, amount, picture, kaluli, unit and the
 * DietEntity it came from. The no-arg constructor builds a normal item, which callers then fill
 * field by field through the setters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 饮食记录中的一种食物
 */
public class ChildEntity implements Serializable {
    /**
     * Set only by the one-argument constructor; the class has no getter or setter for it.
     */
    private boolean footer;
    private String foodId;
    private String foodName;
    private double foodNum;
    private String foodPic;
    private double kaluli;
    private String unit;
    private DietEntity dietEntity;

    public ChildEntity() {
    }

    /**
     * Passing true makes a footer row; its food fields stay null or 0 because nothing else sets
     * them here.
     */
    public ChildEntity(boolean footer) {
        this.footer = footer;
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public double getFoodNum() {
        return foodNum;
    }

    public void setFoodNum(double foodNum) {
        this.foodNum = foodNum;
    }

    public String getFoodPic() {
        return foodPic;
    }

    public void setFoodPic(String foodPic) {
        this.foodPic = foodPic;
    }

    public double getKaluli() {
        return kaluli;
    }

    public void setKaluli(double kaluli) {
        this.kaluli = kaluli;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public DietEntity getDietEntity() {
        return dietEntity;
    }

    public void setDietEntity(DietEntity dietEntity) {
        this.dietEntity = dietEntity;
    }
}
