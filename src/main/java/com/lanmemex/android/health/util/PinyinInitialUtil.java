/*
 * Turns a string into uppercase, toneless Hanyu Pinyin using pinyin4j. For each character in turn,
 * whitespace is dropped, codes 0 to 126 are copied as they are, and characters in U+4E00 to U+9FA5
 * are replaced by their first reading. Anything else is dropped. isAllChinese provides the range
 * check one character at a time.
 */
package com.lanmemex.android.health.util;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinInitialUtil {

    /**
     * 将汉字转换为汉语拼音,ASCII字符不变,空白字符去掉
     *
     * @param chinese 汉字
     * @return 拼音
     */
    public static String toPinyinInitials(String chinese) {
        String pinyin = "";
        if (TextUtils.isEmpty(chinese)) {
            // Null or empty input gives the fixed string WU rather than an empty result.
            pinyin = "WU";
        } else {
            char[] nameChar = chinese.toCharArray();
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            //输出设置，大小写，音标方式
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < nameChar.length; i++) {

                char ch = nameChar[i];
                String str = Character.toString(ch);

                //是否是空格
                if (Character.isWhitespace(ch)) {

                } else {

                    // char is unsigned, so the lower bound always holds and this branch keeps
                    // codes 0 to 126 unchanged. For example, "Li 张" becomes "LiZHANG": the space
                    // is dropped and "Li" keeps its case.
                    if (ch > -128 && ch < 127) {
                        buffer.append(ch);

                    } else {
                        //是否是中文
                        if (isAllChinese(str)) {

                            // Only the first reading is used for characters with several readings.
                            // Characters outside the tested range never reach this call.
                            try {
                                //转换成数组
                                String[] array = PinyinHelper.toHanyuPinyinStringArray(ch, format);
                                //取这个字的第一个读音
                                String first = array[0];
                                buffer.append(first);
                            } catch (BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            pinyin = buffer.toString();
        }


        return pinyin;

    }


    /**
     * 判断一个字符串是否全部为中文,空串返回true
     *
     * @param chinese 字符串
     * @return 判断结果
     */
    public static Boolean isAllChinese(String chinese) {
        // Null or empty input returns true. Otherwise the first character outside U+4E00 to U+9FA5
        // returns false.
        Boolean isChinese = true;
        if (!TextUtils.isEmpty(chinese)) {
            String chineseChar = "[\u4e00-\u9fa5]";
            for (int i = 0; i < chinese.length(); i++) {
                String temp = chinese.substring(i, i + 1);
                if (!temp.matches(chineseChar)) {
                    return false;
                }
            }
        }
        return isChinese;
    }

}
