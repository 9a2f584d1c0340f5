/*
 * Converts text to lowercase, toneless pinyin with no separators using jpinyin, and derives an
 * uppercase index letter from a string. The index letter falls back to # for empty input or a
 * first character that is not A to Z.
 */
package com.lanmemex.android.health.util;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.util.regex.Pattern;

public class PinyinUtil {
    public static String toPinyin(String srt) {
        if (!TextUtils.isEmpty(srt)) {

            try {
                // 将汉语转化为不带声调的拼音(无分隔符),并转为全部小写字母
                srt = PinyinHelper.convertToPinyinString(srt, "", PinyinFormat.WITHOUT_TONE).toLowerCase();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return srt;

    }

    public static String getIndexLetter(String str) {
        String index;
        if (TextUtils.isEmpty(str)) {
            index = "#";
        } else {
            // Only the first character counts. "beijing" gives B, while "北京" gives # unless it has
            // first been passed through toPinyin.
            str = str.substring(0, 1);
            Pattern p = Pattern.compile("^[A-Za-z]+$");
            if (p.matcher(str).matches()) {
                index = str.toUpperCase();

            } else {
                index = "#";
            }
        }
        return index;
    }
}
