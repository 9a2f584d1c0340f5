/*
 * Shows a web page in a WebView that is built in code and placed first in the content layout. The
 * page is reached by POSTing the stored user token and the target URL, taken from the launching
 * intent's "entity_key" extra, as a form body to a login endpoint. onCreate sets up the views and
 * WebView settings before loading, so the WebView exists by the time loadFoodPage uses it. With no
 * network, a toast is shown and a message goes to the activity's handler instead. The back key,
 * back button and onBackPressed first step back through WebView history and finish only when there
 * is none.
 */
package com.lanmemex.android.health.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ProgressBarUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShowFoodDetailActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout layoutContent;
	private WebView webView;
	private WebSettings webSettings;
	private ProgressBar progressBar;
	private boolean urlLoaded = false;
	String url;
	Runnable pendingRunnable = new FoodDetailReloadTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foof_detail);
		// 初始化UI
		initViews();
		// 加载数据
		loadFromIntent();
	}

	private void initViews() {
		setupBackButton();

		layoutContent = (LinearLayout) findViewById(R.id.llContent);

		// The WebView is made with the application context rather than inflated, then inserted at
		// index 0 so it sits ahead of any children llContent already has.
		webView = new WebView(getApplicationContext());
		webView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		layoutContent.addView(webView, 0);

		progressBar = (ProgressBar) findViewById(R.id.pbProgress);
		ProgressBarUtil.applyIndeterminateDrawable(getApplicationContext(), progressBar, R.drawable.frame_loading);

		setupWebView();
	}

	private void setupBackButton() {
		RelativeLayout btnBack = (RelativeLayout) findViewById(R.id.rlBack);
		btnBack.setOnClickListener(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		// Clearing the cache and using LOAD_NO_CACHE make every load go to the network.
		webView.clearCache(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new PageClient());
		webView.setWebChromeClient(new ChromeClient());
		webView.setBackgroundColor(getResources().getColor(R.color.white));
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(true);
		// Page scripts reach JsBridge under the global name "Android", and only methods annotated
		// @JavascriptInterface are callable.
		webView.addJavascriptInterface(new JsBridge(), "Android");
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);

		// setDisplayZoomControls exists only from API 11; on those versions pinch zoom stays on
		// while the on-screen zoom buttons are hidden.
		if (SystemUtils.getSdkVersion() >= 11) {
			webSettings.setDisplayZoomControls(false);
		}

		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setLoadWithOverviewMode(true);
	}

	private void loadFromIntent() {
		url = getIntent().getStringExtra("entity_key");
		loadFoodPage();
	}

	/**
	 * 加载食品详情页面
	 */
	private void loadFoodPage() {
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			// The offline path does not touch the WebView, so whatever it shows stays in place.
			HandlerUtil.sendMessage(handler, 10054);
		} else {
			progressBar.setVisibility(View.GONE);

			try {
				AppPrefs.getUserToken();
				// Both values are URL-encoded so that any '&' or '=' inside them cannot split the
				// form fields; for example a url of "a b&c" is sent as "a+b%26c".
				String token = "token=" + URLEncoder.encode(AppPrefs.getUserToken(), "UTF-8")
						+ "&url="+ URLEncoder.encode(url, "UTF-8");
				// The encoded body is plain ASCII, so getBytes gives the same bytes under any
				// default charset.
				webView.postUrl("https://so.vendor.example/login/UserLoginWithToken", token.getBytes());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Renders an HTML string in place of the remote page; for example "<p>a b</p>" is passed as
	 * "%3Cp%3Ea%20b%3C%2Fp%3E".
	 */
	private void showHtml(String data) {
		try {
			hideProgress();
			// URLEncoder encodes spaces as '+', which loadData would show literally
			webView.loadData(URLEncoder.encode(data, "utf-8").replace("+", "%20"), "text/html", "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void doFinish() {
		// In-page navigation is undone first, so the activity closes only from the first page in
		// the WebView history.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
			overridePendingTransition(R.anim.no_move, R.anim.right_out);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Any other key, or back with no history, goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			doFinish();
			break;
		// A click on the content area retries the whole token-and-URL load.
		case R.id.llContent:
			loadFoodPage();
			break;
		default:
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
		try {
			// The WebView is detached from its parent before destroy is called, and errors during
			// teardown are only printed.
			layoutContent.removeAllViews();
			webView.removeAllViews();
			webView.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		// Message 1002 carries a raw HTML string in msg.obj.
		case 1002:
			String html = (String) msg.obj;
			showHtml(html);
			break;
		default:
			break;
		}
	}

	/**
	 * Exposes a single method, a, to page scripts; it ignores its argument and always shows the
	 * same fixed toast.
	 */
	private class JsBridge {
		// called from page scripts by this name
		@JavascriptInterface
		public void a(String message) {
			ToastUtil.showToast("fjdklsjfkljl");
		}
	}

	final String resolveUrl(String originalUrl) {

		return null;
	}

	/**
	 * Keeps urlLoaded current: a navigation to any non-blank URL sets it, and a later start of
	 * about:blank clears it.
	 */
	private class PageClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView pageView, String pageUrl, Bitmap faviconBitmap) {
			if (pageUrl.equals("about:blank") && urlLoaded) {
				urlLoaded = false;
			}

			super.onPageStarted(pageView, pageUrl, faviconBitmap);
		}

		@Override
		public void onPageFinished(WebView pageView, String pageUrl) {
			// Lets network images load once a page has finished.
			webSettings.setBlockNetworkImage(false);
			super.onPageFinished(pageView, pageUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView pageView, String pageUrl) {
			if (!pageUrl.equals("about:blank")) {
				urlLoaded = true;
			}

			// The base client returns false, so the WebView still loads every URL itself.
			return super.shouldOverrideUrlLoading(pageView, pageUrl);
		}

	}

	private class ChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView pageView, int newProgress) {
			super.onProgressChanged(pageView, newProgress);
		}
	}

}
