/*
 * Static helpers that treat null lists like empty ones, plus a dp-to-pixel conversion.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonUtils {

    public static int dpToPx(int dp, Context context) {
        // Multiplies by display density and truncates: 10 dp at 1.5 gives 15 px, and 3 dp at 1.5
        // gives 4 (4.5 truncated).
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
    public static <T> List<T> asList(T... a) {
        // Copies into a resizable ArrayList, unlike the fixed-size list from Arrays.asList; a null
        // array gives null.
        return (a == null) ? null : new ArrayList<T>(Arrays.asList(a));
    }

    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    public static <T> boolean contains(T item, List<T> list) {
        return item != null && !isEmpty(list) && list.contains(item);
    }

    public static <T> void addAll(List<T> destination, T... elements) {
        destination.addAll(Arrays.asList(elements));
    }

    public static <T> int size(List<T> list) {
        return !isEmpty(list) ? list.size() : 0;
    }
}
