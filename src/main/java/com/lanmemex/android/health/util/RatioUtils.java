/*
 * Divides two ints through BigDecimal, rounding half-up to two decimals before converting to
 * float.
 */
package com.lanmemex.android.health.util;

import java.math.BigDecimal;

public class RatioUtils {

    /**
     * 根据两个整型数据计算出精度为2位小数并四舍五入的浮点值
     * @param dividend 被除数
     * @param divisor 除数
     * @return 计算结果
     */
    public static float divideToFloat(int dividend, int divisor){
        BigDecimal bg1 = BigDecimal.valueOf(dividend);
        BigDecimal bg2 = BigDecimal.valueOf(divisor);
        // For example, 2/3 gives 0.67, and a zero divisor throws ArithmeticException.
        BigDecimal bg3 = bg1.divide(bg2, 2, BigDecimal.ROUND_HALF_UP);
        return bg3.floatValue();
    }
}
