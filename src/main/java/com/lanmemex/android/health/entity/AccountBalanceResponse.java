/*
 * Carries three account amounts as doubles, each read and written independently through its own
 * getter and setter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class AccountBalanceResponse implements Serializable {
    /**
     * Nothing in the class keeps amount equal to usableAmount plus unusableAmount; each field
     * stays 0.0 until set.
     */
    private double amount;                  // 余额
    private double unusableAmount;          // 不可用余额
    private double usableAmount;            // 可用余额

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getUnusableAmount() {
        return unusableAmount;
    }

    public void setUnusableAmount(double unusableAmount) {
        this.unusableAmount = unusableAmount;
    }

    public double getUsableAmount() {
        return usableAmount;
    }

    public void setUsableAmount(double usableAmount) {
        this.usableAmount = usableAmount;
    }
}
