/*
 * Food item in a diet plan with a name, amount, unit and a week filter. isShow uses that filter to
 * decide whether the item applies on a given day.
 */
package com.lanmemex.android.health.entity;

import android.text.TextUtils;
import java.io.Serializable;

/**
 * 饮食方案中的一种食物
 */
public class Food implements Serializable {
    private String name;
    private String number;
    private String unit;
    private String week;    // 一周中哪几天（0 为周日），逗号分隔；为空表示每天

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * A null or empty week means every day. Otherwise the string is split on commas and each part
     * is trimmed; for example week "1, 3" gives true for day 3 and false for day 2.
     */
    public boolean isShow(int day) {
        if (TextUtils.isEmpty(week)) {
            return true;
        }
        for (String d : week.split(",")) {
            if (d.trim().equals(String.valueOf(day))) {
                return true;
            }
        }
        return false;
    }
}
