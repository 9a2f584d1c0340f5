/*
 * Stand-in for com.iflytek.cloud.SpeechError (iFlytek MSC speech SDK): an error with its iFlytek code.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    /** 没有检测到说话 */
    static final int NO_SPEECH = 10118;
    /** 没有语音合成组件 */
    static final int NO_SYNTHESIS = 21001;

    private final int errorCode;

    public SpeechError(int errorCode) {
        super(errorCode == NO_SPEECH ? "您好像没有说话哦" : errorCode == NO_SYNTHESIS ? "没有安装语音组件" : "未知错误");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + ".(错误码:" + errorCode + ")" : getMessage();
    }
}
