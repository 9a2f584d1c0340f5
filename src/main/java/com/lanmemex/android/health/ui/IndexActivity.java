/*
 * Home screen with weather, a row of news category tabs, advertisement headers and a paged news
 * list with pull-to-refresh. onCreate builds the views, registers with EventBus and two broadcast
 * receivers, then loadData requests categories, ads and location and posts an IndexRefreshRunnable
 * after 1000 ms. Tasks report through the shared handler, and handleMessage sends each message
 * code to its view update. Categories build the tabs and select the first one, which sets the
 * categoryId used by every news request. refresh resets the paging state, loadMore advances it, a
 * failed or empty page rolls it back, and onDestroy undoes the registrations.
 */
package com.lanmemex.android.health.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.NewsAdapter;
import com.lanmemex.android.health.entity.AdvEntity;
import com.lanmemex.android.health.entity.Category;
import com.lanmemex.android.health.entity.News;
import com.lanmemex.android.health.entity.Weather;
import com.lanmemex.android.health.task.AdvListTask;
import com.lanmemex.android.health.task.CategoryTask;
import com.lanmemex.android.health.task.NewsListTask;
import com.lanmemex.android.health.ui.view.AdvImageView;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.ui.view.NewsTabView;
import com.lanmemex.android.health.ui.view.xzs.XzsBroadcastReceiver;
import com.lanmemex.android.health.ui.view.xzs.XzsViewHelper;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.LocationHelper;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.ReceiverUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;
import com.lanmemex.android.health.util.WeatherUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：天气、搜索、资讯分类、广告和资讯列表
 */
public class IndexActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    // 天气
    ImageView weatherIcon;
    TextView temperatureText;

    // 资讯分类
    HorizontalScrollView categoryScroll;
    /**
     * Holds one NewsTabView per category. Each tab's tag is its index into categories, and onClick
     * and selectTab rely on that.
     */
    LinearLayout tabContent;

    // 资讯列表
    PullToRefreshListView pullRefreshListView;
    /**
     * List header that showAdvs rebuilds, with one view per advertisement.
     */
    private LinearLayout advLayout;
    /**
     * Shows either a loading state or an all-loaded state at the end of the list, or nothing.
     */
    private LoadAllFooterView footerView;
    private NewsAdapter newsAdapter;

    /**
     * Same order as the tabs, so a tab index picks its Category here.
     */
    private final List<Category> categories = new ArrayList<Category>();
    /**
     * Also handed to the adapter. setFirstPage replaces its contents and appendPage extends them.
     */
    private final List<News> newsList = new ArrayList<News>();
    /**
     * Null until a tab is selected. While it is null, refresh loads categories instead of news.
     */
    private String categoryId;
    /**
     * 0 for the first page. It is raised before each load-more request and lowered again when that
     * page fails or comes back empty, e.g. 0 → request page 1 → empty → back to 0.
     */
    private int pageIndex;
    /**
     * True only when the last page returned 10 or more items.
     */
    private boolean hasMore;
    /**
     * Stops repeated onScroll calls from sending a second load-more until message 1004 or 1005
     * arrives.
     */
    private boolean loadingMore;

    // 小助手显示状态、天气请求
    private final XzsBroadcastReceiver clickReceiver = new XzsBroadcastReceiver(new IndexNetworkStateListener(this));
    private final XzsBroadcastReceiver weatherReceiver = new XzsBroadcastReceiver(new IndexReceiverActionListener(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        initStatusBarView();
        initViews();

        // Needed for onNewsRead, and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Registered on the application context, which outlives the activity, so onDestroy must
        // unregister both receivers.
        ReceiverUtil.registerReceiver(getApplicationContext(), clickReceiver, new String[]{"action.click"});
        ReceiverUtil.registerReceiver(getApplicationContext(), weatherReceiver, new String[]{"action.get_weather"});

        loadData();
    }

    private void initViews() {
        weatherIcon = (ImageView) findViewById(R.id.iv_weather);
        temperatureText = (TextView) findViewById(R.id.tv_temperature);
        findViewById(R.id.ll_weather).setOnClickListener(this);
        findViewById(R.id.llSearch).setOnClickListener(this);
        findViewById(R.id.tv_jbk).setOnClickListener(this);
        findViewById(R.id.tv_jkzz).setOnClickListener(this);
        findViewById(R.id.tv_zbhf).setOnClickListener(this);

        categoryScroll = (HorizontalScrollView) findViewById(R.id.hsv_category);
        tabContent = (LinearLayout) findViewById(R.id.ll_category);

        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.listView);
        PullRefreshUtil.setupListRefresh(this, pullRefreshListView, this, this);

        // 广告
        advLayout = new LinearLayout(this);
        advLayout.setOrientation(LinearLayout.VERTICAL);
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        pullRefreshListView.getRefreshableView().addHeaderView(advLayout);

        footerView = new LoadAllFooterView(this);
        pullRefreshListView.getRefreshableView().addFooterView(footerView);

        newsAdapter = new NewsAdapter(this, handler, newsList);
        pullRefreshListView.setAdapter(newsAdapter);
        pullRefreshListView.post(new IndexScrollListenerRunnable(this));
    }

    private void loadData() {
        // Without a network only the toast is shown, but location and the delayed runnable still
        // run.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            new CategoryTask(handler).requestCategories();
            new AdvListTask(handler).fetchAdvList();
        }
        requestLocation();
        handler.postDelayed(new IndexRefreshRunnable(this), 1000);
    }

    /**
     * 定位后加载当地天气
     */
    void requestLocation() {
        new LocationHelper(getApplicationContext(), new IndexLocationListener(this)).start();
    }

    /**
     * 显示小助手悬浮窗
     */
    void showOverlayTip() {
        // The overlay permission exists only from API 23, so below that the overlay is always
        // shown.
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this)) {
            XzsViewHelper.showOverlay(getApplicationContext(), 0, 0);
        }
    }

    private void showCategories(List<Category> list) {
        categories.clear();
        // A null or empty list removes all tabs, selects nothing and leaves categoryId as it was.
        if (list != null) {
            categories.addAll(list);
        }
        tabContent.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            NewsTabView tabView = new NewsTabView(this, categories.get(i).getName());
            tabView.setTag(i);
            tabView.setOnClickListener(this);
            tabContent.addView(tabView);
        }
        if (categories.size() > 0) {
            selectTab(0);
        }
    }

    private void selectTab(int position) {
        // The selected tab gets the main color and a visible underline. Every other tab gets the
        // font color and a hidden line, which keeps its width.
        for (int i = 0; i < tabContent.getChildCount(); i++) {
            NewsTabView tabView = (NewsTabView) tabContent.getChildAt(i);
            tabView.getTextView().setTextColor(getResources().getColor(
                    i == position ? R.color.common_main : R.color.common_font_color));
            tabView.getLineView().setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
        // position must be a valid index into categories. Both callers pass either a tab tag or an
        // index from a loop over the list.
        categoryId = categories.get(position).getId();
        handler.post(new IndexScrollToRunnable(this, position));
        // 回到顶部并刷新该分类的资讯
        PullRefreshUtil.stopListRefreshing(pullRefreshListView);
        PullRefreshUtil.scrollListToTop(pullRefreshListView);
    }

    private void selectCategory(Category category) {
        for (int i = 0; i < categories.size(); i++) {
            // Matches by id and skips entries with a null id. An unknown category changes nothing.
            if (categories.get(i).getId() != null && categories.get(i).getId().equals(category.getId())) {
                selectTab(i);
                return;
            }
        }
    }

    private void showAdvs(List<AdvEntity> advs) {
        // Old ads are removed first, so each response replaces the header, and a null list leaves
        // it empty.
        advLayout.removeAllViews();
        if (advs == null) {
            return;
        }
        for (AdvEntity adv : advs) {
            advLayout.addView(new AdvImageView(this, adv));
        }
    }

    private void showWeather(Weather weather) {
        if (weather == null) {
            return;
        }
        // Shown as the value plus ℃, e.g. a temp of 25 reads "25℃".
        temperatureText.setText(weather.getCurrent().getTemp() + "℃");
        // With no weather id the previous icon stays.
        if (weather.getToday().getWeather_id() != null) {
            weatherIcon.setImageResource(WeatherUtils.getWeatherIcon(weather.getToday().getWeather_id().getFa()));
        }
    }

    private void resetPaging() {
        pageIndex = 0;
        hasMore = false;
        loadingMore = false;
        footerView.hideAll();
    }

    private void setFirstPage(List<News> result) {
        newsList.clear();
        if (result != null) {
            newsList.addAll(result);
        }
        newsAdapter.setNews(newsList);
        // 10 is the full-page threshold. A first page of 7 items shows all-loaded and blocks any
        // load-more, while 10 items leave paging open.
        hasMore = newsList.size() >= 10;
        if (hasMore) {
            footerView.hideAll();
        } else {
            footerView.showAllLoad();
        }
    }

    private void appendPage(List<News> result) {
        // An empty page rolls pageIndex back so the next attempt asks for the same page. hasMore
        // stays false until a refresh.
        if (result == null || result.size() == 0) {
            if (pageIndex > 0) {
                pageIndex--;
            }
            hasMore = false;
            footerView.showAllLoad();
        } else {
            newsList.addAll(result);
            newsAdapter.addNews(result);
            hasMore = result.size() >= 10;
            if (hasMore) {
                footerView.hideAll();
            } else {
                footerView.showAllLoad();
            }
        }
    }

    private void loadMore() {
        // Offline, neither pageIndex nor loadingMore changes, so a later scroll can retry.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            loadingMore = true;
            footerView.showLoading();
            // Incremented before the request, so the task receives the next page number.
            pageIndex++;
            new NewsListTask(handler, categoryId, pageIndex, true).requestNewsList();
        }
    }

    @Override
    public void refresh() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            // Sends 1003 to itself so the refresh indicator stops through the same path as a
            // failed load.
            HandlerUtil.sendMessage(handler, 1003);
        } else if (categoryId == null) {
            // 分类未加载时先加载分类
            PullRefreshUtil.stopListRefreshing(pullRefreshListView);
            new CategoryTask(handler).requestCategories();
        } else {
            // Paging is reset first so the request asks for page 0.
            resetPaging();
            new NewsListTask(handler, categoryId, pageIndex, false).requestNewsList();
        }
    }

    @Override
    public void onLastItemVisible() {
        // The guard keeps only one load-more in flight and none after the last page.
        if (hasMore && !loadingMore) {
            loadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滑到底部时加载下一页
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // onScroll keeps firing while the end stays visible. The guard in onLastItemVisible
            // limits this to one request.
            onLastItemVisible();
        }
    }

    /**
     * 资讯详情返回时，阅读数加一
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsRead(News news) {
        // Events with a null news item or an empty id are ignored.
        if (news != null && !TextUtils.isEmpty(news.getId())) {
            newsAdapter.increaseReadCount(news.getId());
        }
    }

    /**
     * The unchecked casts depend on each message code carrying the matching type in msg.obj.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 资讯分类
            case 10030:
                showCategories((List<Category>) msg.obj);
                break;
            case 10031:
                // msg.obj is expected to be a String. When it is empty, the generic load-failed
                // text is shown instead.
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed) : (String) msg.obj);
                break;
            // 点击列表中的分类
            case 10022:
                selectCategory((Category) msg.obj);
                break;
            // 资讯列表
            case 1002:
                PullRefreshUtil.stopListRefreshing(pullRefreshListView);
                // Stopping the indicator first keeps pull-to-refresh from staying open even if the
                // list is null.
                setFirstPage((List<News>) msg.obj);
                break;
            case 1003:
                PullRefreshUtil.stopListRefreshing(pullRefreshListView);
                footerView.hideAll();
                // A failure with no text shows no toast.
                if (msg.obj != null) {
                    ToastUtil.showToast((String) msg.obj);
                }
                break;
            case 1004:
                appendPage((List<News>) msg.obj);
                // Cleared only after the page is applied, so no scroll in between can send another
                // request.
                loadingMore = false;
                break;
            case 1005:
                // The guard keeps pageIndex from dropping below 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                loadingMore = false;
                footerView.hideAll();
                break;
            // 广告
            case 10026:
                showAdvs((List<AdvEntity>) msg.obj);
                break;
            // 天气
            case 10055:
                showWeather((Weather) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_weather:
                toActivity(WeatherActivity.class);
                break;
            case R.id.llSearch:
                toActivity(SearchActivity.class);
                break;
            case R.id.tv_jbk:
                toActivity(JbkActivity.class);
                break;
            case R.id.tv_jkzz:
                toActivity(JkzzActivity.class);
                break;
            case R.id.tv_zbhf:
                toActivity(LiveReplayActivity.class);
                break;
            default:
                // Only the category tabs carry an Integer tag, so clicks on other views do nothing
                // here.
                if (v.getTag() instanceof Integer) {
                    selectTab((Integer) v.getTag());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters everything that onCreate registered, so the receivers and the EventBus
        // subscriber do not outlive the activity.
        EventBus.getDefault().unregister(this);
        ReceiverUtil.unregisterReceiver(getApplicationContext(), clickReceiver);
        ReceiverUtil.unregisterReceiver(getApplicationContext(), weatherReceiver);
    }
}
