/*
 * Maps a PM2.5 reading given as text to one of six levels through getLevel, then returns that
 * level's color or icon. Both tables are indexed by the same level number, so they must keep the
 * same order and length.
 */
package com.lanmemex.android.health.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.lanmemex.android.health.R;

/**
 * 空气质量（PM2.5）等级对应的颜色和图标
 */
public class ScoreResources {

    // 优、良、轻度污染、中度污染、重度污染、严重污染
    private static final int[] LEVEL_COLORS = {
            Color.rgb(0, 228, 0), Color.rgb(255, 255, 0), Color.rgb(255, 126, 0),
            Color.rgb(255, 0, 0), Color.rgb(153, 0, 76), Color.rgb(126, 0, 35)};
    /**
     * Same order as LEVEL_COLORS: index 0 is the cleanest level and index 5 the worst.
     */
    private static final int[] LEVEL_ICONS = {
            R.drawable.air_level_1, R.drawable.air_level_2, R.drawable.air_level_3,
            R.drawable.air_level_4, R.drawable.air_level_5, R.drawable.air_level_6};

    public static int getScoreColor(Context context, String pm25) {
        return LEVEL_COLORS[getLevel(pm25)];
    }

    public static int getScoreIcon(String pm25) {
        return LEVEL_ICONS[getLevel(pm25)];
    }

    /**
     * PM2.5浓度（μg/m³）对应的等级：0~35优，~75良，~115轻度，~150中度，~250重度，以上严重
     */
    private static int getLevel(String pm25) {
        // Null, empty or unparsable input stays 0 and therefore falls in level 0.
        int value = 0;
        if (!TextUtils.isEmpty(pm25)) {
            try {
                // Fractions are cut off before the comparisons, so "75.9" becomes 75 and is level
                // 1, while "76" is level 2.
                value = (int) Double.parseDouble(pm25.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (value <= 35) {
            return 0;
        } else if (value <= 75) {
            return 1;
        } else if (value <= 115) {
            return 2;
        } else if (value <= 150) {
            return 3;
        } else if (value <= 250) {
            return 4;
        }
        // Any value above 250, for example 300, is level 5, and negative values fall in level 0.
        return 5;
    }
}
