/*
 * Receives text-understanding results from the speech SDK and reports them through the activity. A
 * non-empty result string is shown in the result view and then checked with the activity's
 * error-code parser. A null result, a non-zero code or an SDK error each lead to a toast.
 */
package com.lanmemex.android.health.ui;

import android.text.TextUtils;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;

class TextUnderstandResultListener implements TextUnderstanderListener {

    final UnderStandActivity activity;

    TextUnderstandResultListener(UnderStandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final UnderstanderResult result) {
        if (null != result) {
            String text = result.getResultString();
            // Empty result text is neither shown nor reported, so the view keeps its previous
            // content.
            if (!TextUtils.isEmpty(text)) {
                activity.resultText.setText(text);
                // Any non-zero parsed code shows the long reminder message; zero means the text is
                // accepted as it is.
                if (activity.parseErrorCode(text) != 0) {
                    activity.showToastWithDuration("请确认是否有在 aiui.xfyun.cn 配置语义。（另外，已开通语义，但从1115（含1115）以前的SDK更新到1116以上版本SDK后，语义需要重新到 aiui.xfyun.cn 配置）",1);
                }
            }
        } else {
            activity.showToast("识别结果不正确。");
        }
    }

    @Override
    public void onError(SpeechError error) {
        // The SDK error code is put in front of the same reminder shown for a non-zero result
        // code.
        activity.showToastWithDuration("onError Code：" + error.getErrorCode()
                + ", 请确认是否有在 aiui.xfyun.cn 配置语义。（另外，已开通语义，但从1115（含1115）以前的SDK更新到1116以上版本SDK后，语义需要重新到 aiui.xfyun.cn 配置）",1);
    }
}
