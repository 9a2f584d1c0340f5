/*
 * Turns a height and weight into a body mass index, then into display pieces: a one-decimal
 * string, a category label and a drawable id. A BMI of 0 marks missing input; calculateBmi
 * produces it and the other three methods each check for it explicitly.
 */
package com.lanmemex.android.health.util;

import android.text.TextUtils;

import com.lanmemex.android.health.R;

import java.text.DecimalFormat;

/**
 * 身体质量指数相关工具
 */
public class BmiUtils {

    /**
     * 计算BMI指数
     * @param height 身高,m为单位
     * @param weight 体重,kg为单位
     * @return BMI指数
     */
    public static double calculateBmi(float height, float weight) {
        // Zero in either input returns 0 instead of dividing. The float result is widened to
        // double, e.g. 1.75 m and 70 kg give 70 / 3.0625 ≈ 22.86.
        return (height == 0 || weight == 0) ? 0 : weight / (height * height);
    }

    /**
     * 规格化BMI指数
     * @param bmi BMI指数
     * @return 规格化后的值
     */
    public static String formatBmi(double bmi){
        String str;
        if (bmi == 0){
            str = "0";
        } else {
            try {
                // The #.0 pattern keeps one rounded decimal, e.g. 22.86 → "22.9". It forces no
                // digit before the point, so 0.5 prints as ".5".
                DecimalFormat df = new DecimalFormat("#.0");
                str = df.format(bmi);
                // Drops a zero decimal so whole values read plainly, e.g. "23.0" → "23".
                if (!TextUtils.isEmpty(str) && str.contains(".0")) {
                    str = str.replace(".0", "");
                }
            }catch (Exception e){
                str = "0";
            }
        }
        return str;
    }

    /**
     * 获取BMI指数的分类结果
     * @param bmi BMI指数
     * @return 分类结果
     */
    public static String bmiCategory(double bmi){
        // 0 gives the plain label "BMI" instead of a category. The later checks split at 18.5, 24
        // and 28, matching bmiIconRes.
        if (bmi == 0) {
            return "BMI";
        } else if (bmi < 18.5){
            return "偏瘦";
        } else if (bmi >= 18.5 && bmi < 24) {
            return "正常";
        } else if (bmi >= 24 && bmi < 28) {
            return "过重";
        } else {
            return "肥胖";
        }
    }

    /**
     * 获取BMI指数对应的标识图资源
     * @param bmi BMI指数
     * @return 图片资源Id
     */
    public static int bmiIconRes(double bmi){
        if (bmi == 0 || bmi < 18.5){
            return R.drawable.bmi_info1;
        } else if (bmi >= 18.5 && bmi < 24) {
            return R.drawable.bmi_info2;
        } else if (bmi >= 24 && bmi < 28) {
            return R.drawable.bmi_info3;
        } else {
            return R.drawable.bmi_info4;
        }
    }
}
