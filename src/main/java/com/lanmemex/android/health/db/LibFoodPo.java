/*
 * Serializable holder of a food nutrient's name, amount and unit, with the amount formatted for
 * display.
 */
package com.lanmemex.android.health.db;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 食物营养成分（名称、含量、单位）
 */
public class LibFoodPo implements Serializable {
    private String name;
    private double number;
    private String nuit;

    public String getName() {
        return name;
    }

    /**
     * 含量（去掉多余的小数位）
     */
    public String getNumberString() {
        // The 0.## pattern keeps at most two decimals and drops trailing zeros: 12.0 shows as 12,
        // and 3.456 as 3.46.
        return new DecimalFormat("0.##").format(number);
    }

    public String getNuit() {
        return nuit;
    }
}
