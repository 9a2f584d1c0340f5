/*
 * Food record with an id, name, Category, cause, eat type, edible share, energy, a string of
 * common weights and many numeric nutrient fields. The identity fields (id, name, category, cause,
 * eatType and weight) have only getters. Every numeric field has both a getter and a setter, so
 * callers can overwrite those values in place. Numeric fields start at 0.0 and object fields at
 * null until filled.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 食物
 */
public class DietEntity implements Serializable {
    /**
     * id and name have no setters, so they keep whatever value they were first filled with.
     */
    private String id;
    private String name;
    /**
     * Object field, so it is null until filled.
     */
    private Category category;
    private String cause;
    private int eatType;
    private double eatable;    // 可食部分（%）
    /**
     * From here on, each double has a matching getter and setter with no validation, and no field
     * is worked out from another.
     */
    private double energy;
    private String weight;    // 常用重量，逗号分隔
    private double protein;
    private double fat;
    private double cho;
    private double df;
    private double chol;
    private double va;
    private double vb1;
    private double vb2;
    private double vb3;
    private double vc;
    private double ve;
    private double ca;
    private double fe;
    private double ka;
    private double mg;
    private double na;
    private double se;
    private double zn;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public String getCause() {
        return cause;
    }

    public int getEatType() {
        return eatType;
    }

    public double getEatable() {
        return eatable;
    }

    /**
     * No range check is made, so 150 or -5 is stored unchanged.
     */
    public void setEatable(double eatable) {
        this.eatable = eatable;
    }

    public double getEnergy() {
        return energy;
    }

    /**
     * Stores the value directly. No other field is recalculated, so protein, fat and the rest keep
     * their old values.
     */
    public void setEnergy(double energy) {
        this.energy = energy;
    }

    /**
     * Returns the raw string. Callers split it on commas themselves; for example "100,200" gives
     * two entries.
     */
    public String getWeight() {
        return weight;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getFat() {
        return fat;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public double getCho() {
        return cho;
    }

    public void setCho(double cho) {
        this.cho = cho;
    }

    public double getDf() {
        return df;
    }

    public void setDf(double df) {
        this.df = df;
    }

    public double getChol() {
        return chol;
    }

    public void setChol(double chol) {
        this.chol = chol;
    }

    public double getVa() {
        return va;
    }

    public void setVa(double va) {
        this.va = va;
    }

    public double getVb1() {
        return vb1;
    }

    public void setVb1(double vb1) {
        this.vb1 = vb1;
    }

    public double getVb2() {
        return vb2;
    }

    public void setVb2(double vb2) {
        this.vb2 = vb2;
    }

    public double getVb3() {
        return vb3;
    }

    public void setVb3(double vb3) {
        this.vb3 = vb3;
    }

    public double getVc() {
        return vc;
    }

    public void setVc(double vc) {
        this.vc = vc;
    }

    public double getVe() {
        return ve;
    }

    public void setVe(double ve) {
        this.ve = ve;
    }

    public double getCa() {
        return ca;
    }

    public void setCa(double ca) {
        this.ca = ca;
    }

    public double getFe() {
        return fe;
    }

    public void setFe(double fe) {
        this.fe = fe;
    }

    public double getKa() {
        return ka;
    }

    public void setKa(double ka) {
        this.ka = ka;
    }

    public double getMg() {
        return mg;
    }

    public void setMg(double mg) {
        this.mg = mg;
    }

    public double getNa() {
        return na;
    }

    public void setNa(double na) {
        this.na = na;
    }

    public double getSe() {
        return se;
    }

    public void setSe(double se) {
        this.se = se;
    }

    public double getZn() {
        return zn;
    }

    public void setZn(double zn) {
        this.zn = zn;
    }
}
