/*
 * Converts dp to pixels, and checks 18-character ID card numbers against their checksum character.
 */
package com.lanmemex.android.health.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * dp与px转换
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 校验18位身份证号（含末位校验码）
     */
    public static boolean isValidIdCard(String idCard) {
        // The pattern ensures the first 17 characters are digits, so the charAt minus '0' below
        // always gives 0 to 9.
        if (TextUtils.isEmpty(idCard) || !idCard.matches("^\\d{17}[0-9Xx]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checkCodes = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        // The weighted sum modulo 11 selects the expected final character: a sum of 189 gives 2,
        // which selects 'X'. A lowercase 'x' is accepted through toUpperCase.
        return Character.toUpperCase(idCard.charAt(17)) == checkCodes[sum % 11];
    }
}
