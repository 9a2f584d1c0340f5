/*
 * Shows a video page in a WebView whose URL and title come from the launching Intent extras
 * "videourl" and "videoname". onCreate reads the extras and builds the views. Setup then checks
 * for any network, then for Wi-Fi. The page loads at once only on Wi-Fi; otherwise a tip panel
 * appears, and its confirm button loads the page anyway. The WebChromeClient hides the loading
 * spinner and the tip when progress reaches 100. Back presses step through the page history before
 * the screen closes.
 */
package com.lanmemex.android.health.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ProgressBarUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

public class LiveShowActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private ProgressBar progressBar;
    private String videoUrl;
    private String videoName;
    private LinearLayout wifiTipLayout;
    private TextView sureText;
    private WebSettings webSettings;
    /**
     * Set when the page navigates to any URL other than about:blank, and cleared when an
     * about:blank load starts while it is set.
     */
    private boolean pendingNavigation = false;
    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_show);
        // Either extra may be null if the Intent lacks it; the title then shows an empty text and
        // loadUrl is given null.
        videoUrl = getIntent().getStringExtra("videourl");
        videoName = getIntent().getStringExtra("videoname");
        initViews();
    }

    private void initViews() {
        initTitleBar();
        contentLayout = (LinearLayout) findViewById(R.id.llContent);
        wifiTipLayout = (LinearLayout) findViewById(R.id.ll_iswifi);
        sureText = (TextView) findViewById(R.id.tv_sure);
        sureText.setOnClickListener(this);
        // The WebView is built in code with the application context rather than inflated from the
        // layout, so it must be added to the container by hand and torn down in onDestroy.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Index 0 places the WebView before the views the layout already holds in llContent, such
        // as the Wi-Fi tip.
        contentLayout.addView(webView, 0);
        progressBar = (ProgressBar) findViewById(R.id.pbProgress);
        ProgressBarUtil.applyIndeterminateDrawable(getApplicationContext(), progressBar, R.drawable.frame_loading);
        // The spinner starts visible and is hidden only when the page reaches 100 percent or the
        // Wi-Fi tip is shown.
        progressBar.setVisibility(View.VISIBLE);
        // setupWebView ends by starting the network check, so the WebView and the spinner must be
        // ready before this call.
        setupWebView();
    }

    private void initTitleBar() {
        RelativeLayout getBack = (RelativeLayout) findViewById(R.id.rlBack);
        getBack.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tvTitle);
        title.setText(videoName);
    }

    /**
     * Without Wi-Fi the page is not loaded automatically; the visible tip waits for tv_sure, and
     * the spinner is hidden so it does not spin forever.
     */
    private void checkNetworkAndLoad() {
        if (SystemUtils.isWifiConnected()) {
            wifiTipLayout.setVisibility(View.GONE);
            loadUrl();
        } else {
            wifiTipLayout.setVisibility(View.VISIBLE);
            hideProgressBar();
        }
    }

    private void loadUrl() {
        try {
            // Exceptions from loadUrl are only printed, so a failed load leaves the screen as it
            // is without a message.
            webView.loadUrl(videoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webSettings = webView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // setDisplayZoomControls exists only from Honeycomb on, so the call is gated to avoid
        // failing on older SDKs; pinch zoom stays on while the on-screen buttons are hidden.
        if (SystemUtils.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        checkConnectivity();
    }

    private void checkConnectivity() {
        // With no network at all, only a toast is shown and no load is tried; the spinner stays as
        // initViews left it.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            checkNetworkAndLoad();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.tv_sure:
                // The user accepts loading without Wi-Fi, so the URL is loaded directly, skipping
                // the Wi-Fi check.
                loadUrl();
                break;

            default:
                break;
        }
    }

    @Override
    public void doFinish() {
        // The title-bar back button and the hardware back key both step back in the WebView's
        // history first, and only leave the screen when there is no page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            overridePendingTransition(R.anim.no_move, com.lanmemex.android.health.R.anim.right_out);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
        } else {
            // Other keys, and a back press with no history, go to the default handling and report
            // its result.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The WebView is detached from its parent before destroy() is called; errors during
            // teardown are only printed.
            contentLayout.removeAllViews();
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (url.equals("about:blank") && pendingNavigation) {
                pendingNavigation = false;
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Turns network images back on once each page finishes.
            webSettings.setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.equals("about:blank")) {
                pendingNavigation = true;
            }
            // Returning the superclass result keeps the WebView loading the link itself rather
            // than handing it to another app.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class ProgressWebChromeClient extends WebChromeClient {
        private Bitmap defaultPoster;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress is an integer percent, so a value of 100 marks the load as complete; the
            // Wi-Fi tip is also hidden then, as the page has loaded anyway.
            if (newProgress >= 100) {
                hideProgressBar();
                wifiTipLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // The poster bitmap is decoded once, on first request, and the same instance is
            // returned afterwards.
            if (defaultPoster == null) {
                defaultPoster = BitmapFactory.decodeResource(getResources(), com.lanmemex.android.health.R.drawable.black);
            }
            return defaultPoster;
        }
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }
}
