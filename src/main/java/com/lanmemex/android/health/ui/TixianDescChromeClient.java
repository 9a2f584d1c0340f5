/*
 * Web chrome client that copies the loaded page's title into the description screen's title view.
 */
package com.lanmemex.android.health.ui;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TixianDescChromeClient extends WebChromeClient {
    final MyAccountTixianDescActivity activity;

    TixianDescChromeClient(MyAccountTixianDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // An empty or null title falls back to a fixed default label, so the header is never
        // blank.
        if (TextUtils.isEmpty(title)) {
            this.activity.titleView.setText("说明");
        } else {
            this.activity.titleView.setText(title);
        }
    }
}
