/*
 * Supplies four-frame drawable sequences for frame animations; each call builds a new array, so a
 * caller may change its copy without affecting other callers.
 */
package com.lanmemex.android.health.util;

import com.lanmemex.android.health.R;

/**
 * 帧动画（ImageFrameAnimator）使用的图片序列
 */
public class ViewUtil {

    public static int[] getLineFrames() {
        return new int[]{R.drawable.bird_line_1, R.drawable.bird_line_2, R.drawable.bird_line_3, R.drawable.bird_line_4};
    }

    public static int[] getCursorFrames() {
        return new int[]{R.drawable.bird_cursor_1, R.drawable.bird_cursor_2, R.drawable.bird_cursor_3, R.drawable.bird_cursor_4};
    }

    public static int[] getVoiceFrames() {
        return new int[]{R.drawable.bird_voice_1, R.drawable.bird_voice_2, R.drawable.bird_voice_3, R.drawable.bird_voice_4};
    }

    public static int[] getCartFrames() {
        return new int[]{R.drawable.shop_car_1, R.drawable.shop_car_2, R.drawable.shop_car_3, R.drawable.shop_car_4};
    }
}
