/*
 * Shows the fixed withdrawal rules in a WebView, with a back arrow that slides the screen out. The
 * page is built from the DESC_HTML constant rather than loaded from a URL. The WebView is given
 * TixianDescChromeClient, which receives this activity.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanmemex.android.health.R;

/**
 * 提现说明
 */
public class MyAccountTixianDescActivity extends BaseActivity implements View.OnClickListener {

    TextView titleView;

    // 提现规则，与钱包、提现页面的校验一致
    private static final String DESC_HTML = "<html><head><meta charset=\"UTF-8\"><title>提现说明</title></head><body>"
            + "<p>1. 可用余额满10元即可提现。</p>"
            + "<p>2. 提现前需完善健康数据并通过实名认证。</p>"
            + "<p>3. 提现需设置支付密码，提现金额转入绑定的支付宝账户。</p>"
            + "<p>4. 提现金额不能超过可用余额，冻结金额不可提现。</p>"
            + "</body></html>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_desc);

        findViewById(R.id.rlBack).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);
        // The shared title bar text is set in code, not in the layout.
        titleView.setText("说明");

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebChromeClient(new TixianDescChromeClient(this));
        // The null base URL and the explicit "UTF-8" encoding make the WebView render the Chinese
        // rules from the string with no network request.
        webView.loadDataWithBaseURL(null, DESC_HTML, "text/html", "UTF-8", null);
    }

    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            default:
                break;
        }
    }
}
