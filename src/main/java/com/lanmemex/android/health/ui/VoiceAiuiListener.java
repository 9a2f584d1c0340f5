/*
 * Handles events from the AIUI agent for VoiceActivity. For event type 1 it reads the params and
 * content of the first data entry and decodes the bytes named by cnt_id as UTF-8 JSON. For a tpp
 * result it copies type, id, content and the Gson-parsed detail list into the activity, then picks
 * success, an error reply, a delayed start, or failure. Event type 3 stores arg1 in agentState.
 * Any throwable while handling a result sends an AIUIMessage to the agent and reports failure.
 */
package com.lanmemex.android.health.ui;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;
import com.lanmemex.android.health.entity.IntellList;

import org.json.JSONObject;

class VoiceAiuiListener implements AIUIListener {

    final VoiceActivity activity;

    VoiceAiuiListener(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(AIUIEvent event) {
        switch(event.eventType) {
            case 1:
                try {
                    // Only the first element of data and of content is read. A missing key makes
                    // getJSONArray or getJSONObject throw, which lands in the catch below.
                    JSONObject data = (new JSONObject(event.info)).getJSONArray("data").getJSONObject(0);
                    JSONObject params = data.getJSONObject("params");
                    JSONObject content = data.getJSONArray("content").getJSONObject(0);
                    if (content.has("cnt_id")) {
                        String contentId = content.getString("cnt_id");

                        // cnt_id keys the byte array in event.data that holds the result JSON.
                        JSONObject result = new JSONObject(new String(event.data.getByteArray(contentId), "utf-8"));
                        String sub = params.optString("sub");
                        IntellList searchResult;
                        if ("nlp".equals(sub)) {
                            String intent = result.optString("intent");
                            Log.e("reesssss", intent);
                            JSONObject intentObject = new JSONObject(intent);
                        } else if ("tpp".equals(sub)) {
                            Log.e("resultStr", result.toString());

                            // getString throws if content is absent, which sends such a result to
                            // the catch. An empty content leaves promptText, lastInput, lastReply
                            // and speechList at their previous values, and the branch below then
                            // runs on those.
                            if (!TextUtils.isEmpty(result.getString("content"))) {
                                searchResult = new Gson().fromJson(result.toString(), IntellList.class);
                                activity.promptText = result.getString("type");
                                activity.lastInput = result.getString("id");
                                activity.lastReply = result.getString("content");
                                activity.speechList = searchResult.getDetailList();
                            }

                            // A non-empty promptText other than ERROR means success. ERROR
                            // schedules a reset and shows the reply. An empty promptText with a
                            // non-empty recognizedText posts startRunnable to run after 1000 ms.
                            if (!TextUtils.isEmpty(activity.promptText)) {
                                if (!activity.promptText.equals("ERROR")) {
                                    activity.onRecognizeSuccess();
                                } else {
                                    activity.scheduleReset();
                                    activity.onReplyReady();
                                }
                            } else if (!TextUtils.isEmpty(activity.recognizedText) && TextUtils.isEmpty(activity.promptText)) {
                                activity.handler.postDelayed(activity.startRunnable, 1000L);
                            } else {
                                // Reached when promptText and recognizedText are both empty.
                                activity.onRecognizeFail();
                            }
                        }
                    }
                } catch (Throwable e) {
                    // The agent receives this message before the failure callback runs.
                    AIUIMessage startListening = new AIUIMessage(4, 0, 0, "", (byte[])null);
                    activity.aiuiAgent.sendMessage(startListening);
                    activity.onRecognizeFail();
                    e.printStackTrace();
                }
                break;
            case 3:
                activity.agentState = event.arg1;
                if (1 == activity.agentState) {
                } else if (2 == activity.agentState) {
                } else if (3 == activity.agentState) {
                }
                break;
            case 8:
                if (11 == event.arg1) {
                }
                break;
        }

    }
}
