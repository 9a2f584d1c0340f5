/*
 * Stand-in for com.iflytek.cloud.UnderstanderResult (iFlytek MSC speech SDK): a semantic result (JSON text).
 */
package com.iflytek.cloud;

public class UnderstanderResult {

    private final String resultString;

    public UnderstanderResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
