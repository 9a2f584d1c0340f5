/*
 * Event sent once a food weight is chosen. It carries the DietEntity, the group and child
 * positions, kaluli, weight, picture and a state string. All values are fixed by the single
 * constructor and are only read afterwards.
 */
package com.lanmemex.android.health.entity;

/**
 * 选好食物的重量后发出
 */
public class ChildEvent {
    private DietEntity dietEntity;
    private int group;
    private int child;
    private double kaluli;
    private double weight;
    private String pic;
    private String state;    // add：添加 其他：修改

    /**
     * Stores every argument as given, without checks, so a null state or a null dietEntity stays
     * null.
     */
    public ChildEvent(DietEntity dietEntity, int group, int child, double kaluli, double weight, String pic, String state) {
        this.dietEntity = dietEntity;
        this.group = group;
        this.child = child;
        this.kaluli = kaluli;
        this.weight = weight;
        this.pic = pic;
        this.state = state;
    }

    public DietEntity getDietEntity() {
        return dietEntity;
    }

    public int getGroup() {
        return group;
    }

    public int getChild() {
        return child;
    }

    public double getKaluli() {
        return kaluli;
    }

    public double getWeight() {
        return weight;
    }

    public String getPic() {
        return pic;
    }

    public String getState() {
        return state;
    }
}
