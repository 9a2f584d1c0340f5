/*
 * Serializable set of reference values, made of a nameId string plus nineteen double fields, each
 * with a getter and no setter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 营养素标准
 */
public class StandardFood implements Serializable {
    /**
     * A string key; every value below is a primitive double that reads 0.0 when unset, so a
     * missing value looks like zero rather than absent.
     */
    private String nameId;
    /**
     * Because these values cannot be null, code that divides by one of them at 0.0, for example 30
     * / 0.0, gets Infinity rather than an exception.
     */
    private double energy;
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

    public String getNameId() {
        return nameId;
    }

    public double getEnergy() {
        return energy;
    }

    public double getProtein() {
        return protein;
    }

    public double getFat() {
        return fat;
    }

    public double getCho() {
        return cho;
    }

    public double getDf() {
        return df;
    }

    public double getChol() {
        return chol;
    }

    public double getVa() {
        return va;
    }

    public double getVb1() {
        return vb1;
    }

    public double getVb2() {
        return vb2;
    }

    public double getVb3() {
        return vb3;
    }

    public double getVc() {
        return vc;
    }

    public double getVe() {
        return ve;
    }

    public double getCa() {
        return ca;
    }

    public double getFe() {
        return fe;
    }

    public double getKa() {
        return ka;
    }

    public double getMg() {
        return mg;
    }

    public double getNa() {
        return na;
    }

    public double getSe() {
        return se;
    }

    public double getZn() {
        return zn;
    }
}
