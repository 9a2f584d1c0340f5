/*
 * Shows a web page whose address comes in the launching intent under URL_KEY, in a WebView built
 * in code and placed at the top of llContent. onCreate sets up the views before it reads the
 * intent, because a missing address ends in doFinish, which asks the WebView about its history.
 * The hardware back key, the back layout and onBackPressed all step back through the WebView's
 * history first, and close the screen only when no earlier page is left. PageWebViewClient shows
 * and hides the progress bar and uses the shared needReload flag to reload the address once when a
 * followed link lands on about:blank.
 */
package com.lanmemex.android.health.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ProgressBarUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

public class ShowUrlActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The string under this key must be non-empty, or the screen shows an error toast and closes.
	 */
	public static final String URL_KEY = "url_key";

	private LinearLayout contentLayout;
	private WebView webView;
	private WebSettings webSettings;

	private ProgressBar progressBar;

	private String url;
	/**
	 * Set when a link other than about:blank is followed, and cleared once onPageStarted has
	 * reloaded url.
	 */
	private boolean needReload = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setStatusBarResource(R.color.transparent);
		setContentView(R.layout.show_url);

		initStatusBarView();

		initViews();

		handleIntent();
	}

	// 初始化界面
	private void initViews() {

		contentLayout = (LinearLayout) findViewById(R.id.llContent);

		// Built with the application context, not the activity, and added at index 0 so it sits
		// before any views the layout already holds in llContent.
		webView = new WebView(getApplicationContext());
		webView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		contentLayout.addView(webView, 0);

		((LinearLayout) findViewById(R.id.llBackLayout)).setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.pbProgress);
		ProgressBarUtil.applyIndeterminateDrawable(getApplicationContext(),
				progressBar, R.drawable.frame_loading);

		initWebView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {

		webView.setWebViewClient(new PageWebViewClient());
		webView.setWebChromeClient(new ProgressWebChromeClient());
		webView.setBackgroundColor(getResources().getColor(R.color.white));
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(true);

		webSettings = webView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// setDisplayZoomControls exists from API level 11, so on those versions pinch zoom stays
		// on while the on-screen zoom buttons are hidden.
		if (SystemUtils.getSdkVersion() >= 11) {
			webSettings.setDisplayZoomControls(false);
		}
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setUseWideViewPort(true);// 关键点
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

	}

	// 处理启动活动的意图对象
	private void handleIntent() {

		Intent intent = getIntent();

		if (intent == null) {
			ToastUtil.showToast(getString(R.string.str_data_error));
			doFinish();
		} else {
			url = intent.getStringExtra(URL_KEY);

			if (TextUtils.isEmpty(url)) {
				ToastUtil.showToast(getString(R.string.str_data_error));
				doFinish();
			} else {
				loadUrl();
			}
		}
	}

	// 加载地址
	private void loadUrl() {
		webView.loadUrl(url);
	}

	// 关闭当前活动
	@Override
	public void doFinish() {

		// When there is an earlier page, that page is shown instead of closing, so each back press
		// steps back one page.
		if (webView.canGoBack())
			webView.goBack(); // 返回前一个页面
		else {
			finish();
			overridePendingTransition(R.anim.no_move, R.anim.right_out);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key; otherwise the default handling reaches onBackPressed
		// and so doFinish.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.llBackLayout:
			doFinish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		doFinish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The WebView is taken out of its parent before destroy; any exception during teardown is
		// only printed.
		try {
			contentLayout.removeAllViews();
			webView.removeAllViews();
			webView.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*** 处理进度显示 ***/
	private class PageWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progressBar.setVisibility(View.VISIBLE);
			// Example: following a link sets needReload; if loading then starts on about:blank,
			// url is loaded again and the flag is cleared, so this happens once per link.
			if (url.equals("about:blank")) {
				if (needReload) {
					loadUrl();
					needReload = false;
				}
			}

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Network images are allowed on every finished page, and the progress bar hides until
			// the next onPageStarted.
			webSettings.setBlockNetworkImage(false);
			progressBar.setVisibility(View.GONE);
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (!url.equals("about:blank")) {
				needReload = true;
			}

			return super.shouldOverrideUrlLoading(view, url);
		}
	};

	private class ProgressWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	};
}
