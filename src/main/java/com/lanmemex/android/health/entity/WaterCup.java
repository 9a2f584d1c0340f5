/*
 * Wraps one boolean flag, set in the constructor and read or changed through isFlag and setFlag.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class WaterCup implements Serializable{
    public WaterCup(boolean isFlag) {
        this.isFlag = isFlag;
    }

    private boolean isFlag;

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }
}
