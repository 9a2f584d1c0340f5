/*
 * Turns one iFlytek dictation result in JSON into plain text by joining, in order, the first
 * candidate word of each ws segment. For example, {"ws":[{"cw":[{"w":"你好"}]},{"cw":[{"w":"。"}]}]}
 * gives "你好。".
 */
package com.lanmemex.android.health.util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 解析讯飞听写结果
 */
public class ResultParser {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(new JSONTokener(json));
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 听写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            // Malformed JSON or a missing key still returns the words gathered so far, so a bad
            // result gives a partial or empty string rather than an exception.
            e.printStackTrace();
        }
        return ret.toString();
    }
}
