/*
 * Stand-in for com.iflytek.cloud.TextUnderstanderListener (iFlytek MSC speech SDK).
 */
package com.iflytek.cloud;

public interface TextUnderstanderListener {

    void onResult(UnderstanderResult result);

    void onError(SpeechError error);
}
