/*
 * Shows a News item passed in the intent under "entity_key" by loading its HTML text into a
 * WebView built in code, and records the read with SaveHealthReadTask. onCreate builds the views
 * and configures the WebView first, then loadNews reads the entity. A missing entity ends in a
 * toast and doFinish; no network ends in a toast and handler message 10054. Every back path walks
 * the WebView's history first and finishes only when none is left, posting the news id on the
 * EventBus.
 */
package com.lanmemex.android.health.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.News;
import com.lanmemex.android.health.task.SaveHealthReadTask;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Layout相关
     */
    private WebView webView;
    private LinearLayout contentLayout;
    /**
     * 业务逻辑
     */
    private News news;
    private boolean navigatingToUrl = false;
    /**
     * View Settings
     */
    private WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail);
        this.initViews();
        this.loadNews();
    }

    private void initViews() {
        this.initBackButton();
        this.contentLayout = (LinearLayout) findViewById(R.id.llContent);

        // The WebView is made on the application context and inserted at index 0 of llContent;
        // onDestroy removes and destroys it.
        this.webView = new WebView(this.getApplicationContext());
        this.webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.contentLayout.addView(this.webView, 0);
        this.configureWebView();
    }

    private void initBackButton() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        this.webView.setWebViewClient(new PageViewClient());
        this.webView.setWebChromeClient(new ProgressChromeClient());
        this.webView.setBackgroundColor(this.getResources().getColor(R.color.white));
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(true);

        this.webSettings = this.webView.getSettings();
        this.webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        this.webSettings.setJavaScriptEnabled(true);
        this.webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webSettings.setSupportZoom(true);
        this.webSettings.setBuiltInZoomControls(true);
        // setDisplayZoomControls exists from API 11, so pinch zoom stays on while the on-screen
        // zoom buttons are hidden where the call is available.
        if (SystemUtils.getSdkVersion() >= 11) {
            this.webSettings.setDisplayZoomControls(false);
        }
        this.webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webSettings.setDefaultTextEncodingName("utf-8");
        // Together these lay the page out at its own viewport width and then scale it down to fit
        // the screen.
        this.webSettings.setUseWideViewPort(true);
        this.webSettings.setLoadWithOverviewMode(true);
    }


    private void loadNews() {
        Intent intent = this.getIntent();
        news = (News) intent.getSerializableExtra("entity_key");
        // initViews runs before this in onCreate, so doFinish can already query the WebView here.
        if (this.news == null) {
            ToastUtil.showToast(this.getString(R.string.str_data_error));
            this.doFinish();
        } else {
            this.requestNewsDetail();
        }
    }

    private void requestNewsDetail() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(this.getString(R.string.str_connectivity_failed));
            // This class's handleMessage takes no action on 10054 beyond passing it to super.
            HandlerUtil.sendMessage(this.handler, 10054);
        } else {
            this.contentLayout.setOnClickListener(null);
            this.showNews(news);
            SaveHealthReadTask task = new SaveHealthReadTask(this.handler, news.getId());
            task.execute();
        }
    }

    private void showNews(News news) {
        // Only non-empty HTML is loaded. The read is still recorded by requestNewsDetail even when
        // nothing is shown.
        if (news != null && !TextUtils.isEmpty(news.getHtmlMessage())) {
            //填充数据
            this.news.setHtmlMessage(news.getHtmlMessage());
            try {
                // The charset is carried in the MIME type, and a null encoding tells loadData the
                // text is not base64.
                this.webView.loadData(news.getHtmlMessage(), "text/html; charset=UTF-8", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onExtraMessage() {
    }

    @Override
    public void doFinish() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            if (news != null) {
                // The posted News holds only the id, so listeners can identify which item was
                // read.
                News n = new News(news.getId());

                EventBus.getDefault().post(n);
            }
            this.finish();
            // The slide-out animation replaces the default closing transition.
            this.overridePendingTransition(R.anim.no_move, R.anim.right_out);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When history exists, the back key steps back and is consumed; otherwise it falls through
        // to super and on to onBackPressed, which calls doFinish.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                this.doFinish();
                break;
            case R.id.llContent:
                this.requestNewsDetail();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        this.doFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown is wrapped so that a failure while removing or destroying the WebView does not
        // escape onDestroy.
        try {
            this.contentLayout.removeAllViews();
            this.webView.removeAllViews();
            this.webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.onExtraMessage();
        switch (msg.what) {
            default:
                break;
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }
    }


    private class PageViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // navigatingToUrl becomes true when a link other than about:blank is followed, and
            // false when an about:blank load starts.
            if (url.equals("about:blank") && navigatingToUrl) {
                navigatingToUrl = false;
            }
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // Network images are unblocked once each page finishes loading.
            NewsDetailActivity.this.webSettings.setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (!url.equals("about:blank")) {
                navigatingToUrl = true;
            }
            // Returning super's answer lets the WebView load the link itself instead of handing it
            // to another app.
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }


}
