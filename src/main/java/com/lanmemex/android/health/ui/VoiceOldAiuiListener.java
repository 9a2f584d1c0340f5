/*
 * Handles AIUI agent events for VoiceOldActivity. For event type 1 it decodes the result JSON
 * named by cnt_id. For a tpp result it copies type, id, content and searhFlag into intentType,
 * intentValue, symptomText and hasMultipleResults. It then picks one of four paths: semantic
 * success, an ERROR reply with a sound and a delayed VoiceOldDelayedRunnable, a delayed tip reset,
 * or a recognition error. Event type 3 writes arg1 into robotState. Any throwable during result
 * handling sends an AIUIMessage to the agent and reports a recognition error.
 */
package com.lanmemex.android.health.ui;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;

import org.json.JSONObject;

class VoiceOldAiuiListener implements AIUIListener {

    final VoiceOldActivity activity;

    VoiceOldAiuiListener(VoiceOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(AIUIEvent event) {
        switch(event.eventType) {
            case 1:
                try {
                    JSONObject data = (new JSONObject(event.info)).getJSONArray("data").getJSONObject(0);
                    JSONObject params = data.getJSONObject("params");
                    JSONObject content = data.getJSONArray("content").getJSONObject(0);
                    if (content.has("cnt_id")) {
                        String contentId = content.getString("cnt_id");
                        // The cnt_id value keys the byte array in event.data that holds the UTF-8
                        // result JSON.
                        JSONObject result = new JSONObject(new String(event.data.getByteArray(contentId), "utf-8"));
                        String sub = params.optString("sub");
                        if ("nlp".equals(sub)) {
                            String intent = result.optString("intent");
                            Log.e("reesssss", intent);
                            JSONObject intentObject = new JSONObject(intent);
                        } else if ("tpp".equals(sub)) {
                            Log.e("resultStr", result.toString());
                            // A missing content or searhFlag key throws into the catch. An empty
                            // content leaves the four intent fields as they were, and the branch
                            // below then runs on those old values.
                            if (!TextUtils.isEmpty(result.getString("content"))) {
                                activity.intentType = result.getString("type");
                                activity.intentValue = result.getString("id");
                                activity.symptomText = result.getString("content");
                                activity.hasMultipleResults = result.getBoolean("searhFlag");
                            }

                            if (!TextUtils.isEmpty(activity.intentType)) {
                                if (!activity.intentType.equals("ERROR")) {
                                    activity.onSemanticSuccess();
                                } else {
                                    // On ERROR, intentValue is shown as the text.
                                    // hasMultipleResults set picks robot state 3 and the sound at
                                    // soundIds index 2; otherwise it picks state 2 and the sound
                                    // at index 3.
                                    activity.scheduleTipHide();
                                    activity.showText.setText(activity.intentValue);
                                    if (activity.hasMultipleResults) {
                                        activity.setRobotState(3);
                                        // The play arguments are full left and right volume,
                                        // priority 0, no loop and normal rate.
                                        activity.soundPool.play((Integer)activity.soundIds.get(2), 1.0F, 1.0F, 0, 0, 1.0F);
                                    } else {
                                        activity.setRobotState(2);
                                        activity.soundPool.play((Integer)activity.soundIds.get(3), 1.0F, 1.0F, 0, 0, 1.0F);
                                    }

                                    // After 1120 ms, VoiceOldDelayedRunnable resets the robot
                                    // state. If resultText contains symptomText and
                                    // hasMultipleResults holds, it also posts symptomText again.
                                    activity.handler.postDelayed(new VoiceOldDelayedRunnable(this), 1120L);
                                }
                            } else if (!TextUtils.isEmpty(activity.resultText) && TextUtils.isEmpty(activity.intentType)) {
                                activity.handler.postDelayed(activity.tipResetTask, 1000L);
                            } else {
                                activity.onRecognitionError();
                            }
                        }
                    }
                } catch (Throwable e) {
                    // The agent receives this message before the error callback runs.
                    AIUIMessage startListening = new AIUIMessage(4, 0, 0, "", (byte[])null);
                    activity.aiuiAgent.sendMessage(startListening);
                    activity.onRecognitionError();
                    e.printStackTrace();
                }
                break;
            case 3:
                // arg1 of the event is stored in robotState.
                activity.robotState = event.arg1;
                if (1 == activity.robotState) {
                } else if (2 == activity.robotState) {
                } else if (3 == activity.robotState) {
                }
                break;
            case 8:
                if (11 == event.arg1) {
                }
                break;
        }

    }
}
