/*
 * Stand-in for com.iflytek.cloud.RecognizerResult (iFlytek MSC speech SDK): a recognition result (JSON text).
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
