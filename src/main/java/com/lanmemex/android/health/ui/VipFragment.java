/*
 * Shows the user's VIP service packages and reloads them on demand. refresh() starts a
 * ServiceIndexTask with the fragment's handler. handleMessage then gets what 10170 with an
 * IndexResponse in obj, which fills the tip, day count, owned cards and the extra package list, or
 * 10171 on failure; both end the pull-to-refresh. Owned cards sit in a horizontal
 * ObservableScrollView that snaps to a page when scrolling goes idle, and a VipEvent posted on
 * EventBus triggers another load. One shared instance is cached statically, registered with
 * EventBus in onCreateView and released in onDestroy.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.ServicePackageAdapter;
import com.lanmemex.android.health.entity.IndexResponse;
import com.lanmemex.android.health.entity.ServicePackageUser;
import com.lanmemex.android.health.entity.VipEvent;
import com.lanmemex.android.health.task.ServiceIndexTask;
import com.lanmemex.android.health.ui.view.MyListView;
import com.lanmemex.android.health.ui.view.ObservableScrollView;
import com.lanmemex.android.health.ui.view.VipCardView;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.ScreenUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipFragment extends BaseFragment implements View.OnClickListener, ObservableScrollView.OnScrollStateChangedListener {

    private View rootView;
    private TextView tipView;
    private TextView dayView;
    private ImageView emptyImage;
    private ObservableScrollView vipScrollView;
    private LinearLayout vipContentLayout;
    private PullToRefreshScrollView pullRefreshScrollView;
    private TextView moreView;
    private MyListView moreListView;
    private ServicePackageAdapter moreAdapter;

    /**
     * Horizontal offset saved when a touch scroll starts; at idle it is compared with the current
     * offset to tell forward from backward movement.
     */
    private int lastScrollX = 0;

    private static VipFragment instance;

    /**
     * Returns the cached fragment or creates and caches a new one; the cache is cleared only by
     * onDestroy of that same object.
     */
    public static VipFragment getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new VipFragment();
            return instance;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again when the view is recreated, and EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rootView = View.inflate(getActivity(), R.layout.fragment_vip, null);
        return rootView;
    }

    @Override
    public void initViews() {
        // Every lookup reads rootView, so this needs onCreateView to have run first or it fails
        // with a NullPointerException.
        super.initViews();
        tipView = (TextView) rootView.findViewById(R.id.tv_name);
        dayView = (TextView) rootView.findViewById(R.id.tv_day);
        emptyImage = (ImageView) rootView.findViewById(R.id.iv_isshow);
        vipScrollView = (ObservableScrollView) rootView.findViewById(R.id.vipContent);
        vipContentLayout = (LinearLayout) rootView.findViewById(R.id.ll_vipContent);
        vipScrollView.setOnScrollStateChangedListener(this);
        vipScrollView.setHandler(handler);
        pullRefreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.scrollView);

        moreView = (TextView) rootView.findViewById(R.id.tv_more);
        moreListView = (MyListView) rootView.findViewById(R.id.listView);
        moreView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        PullRefreshUtil.setupScrollRefresh(getActivity(), pullRefreshScrollView, this);
        refresh();
    }

    private void showIndex(IndexResponse response) {
        // An empty tip leaves the previously shown text in place instead of clearing it.
        if (!TextUtils.isEmpty(response.getTip())) {
            tipView.setText(response.getTip());
        }
        dayView.setText("这是我与你一起奋斗的第" + response.getDays() + "天");
        // A null or empty owned list hides the card scroller and shows the empty image instead.
        if (response.getMine() != null && response.getMine().size() > 0) {
            showVipCards(response.getMine());
        } else {
            showEmpty();
        }
        // The extra list is replaced only when non-empty, so a later null or empty list keeps the
        // previous adapter and rows.
        if (response.getMore() != null && response.getMore().size() > 0) {
            moreAdapter = new ServicePackageAdapter(getActivity(), response.getMore());
            moreListView.setAdapter(moreAdapter);
            moreAdapter.notifyDataSetChanged();
        }

    }

    private void showVipCards(List<ServicePackageUser> cards) {
        emptyImage.setVisibility(View.GONE);
        vipScrollView.setVisibility(View.VISIBLE);
        // Cleared first so each refresh rebuilds the cards instead of appending duplicates.
        vipContentLayout.removeAllViews();
        for (int i = 0; i < cards.size(); i++) {
            vipContentLayout.addView(new VipCardView(getActivity(), cards.get(i)));
        }
    }

    private void showEmpty() {
        emptyImage.setVisibility(View.VISIBLE);
        vipScrollView.setVisibility(View.GONE);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // index data loaded
            case 10170:
                // Relies on the task putting an IndexResponse in obj for this code; any other type
                // throws ClassCastException here.
                showIndex((IndexResponse) msg.obj);
                finishRefresh();
                break;
            // index data failed to load
            case 10171:
                // On failure only the refresh indicator stops; the content already shown stays.
                finishRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void refresh() {
        new ServiceIndexTask(handler).load();
    }

    private void finishRefresh() {
        PullRefreshUtil.stopScrollRefreshing(pullRefreshScrollView);
        // Returns the outer pull-to-refresh scroller to the top after each load.
        pullRefreshScrollView.getRefreshableView().smoothScrollTo(0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The more link opens the full service list.
            case R.id.tv_more:
                Intent intent = new Intent(getActivity(), ServiceListActivity.class);
                getActivity().startActivity(intent);
                break;
        }

    }

    // Snaps the horizontal card list to a page boundary once scrolling stops
    @Override
    public void onScrollStateChanged(ObservableScrollView.ScrollState scrollState) {

        // With screen width W and unit 0.8W, a forward stop lands on page floor(scrollX/unit), and
        // a backward stop lands one page lower. For W=1000, stopping forward at 900 gives 1*1000 =
        // 1000; stopping backward at 900 gives 1*1000 - 1000 = 0.
        if (scrollState == ObservableScrollView.ScrollState.IDLE) {
            int scrollX = vipScrollView.getScrollX();
            int unit = (int) (ScreenUtil.getScreenWidth(getActivity().getApplicationContext()) * 0.8);
            int targetX;
            // No change at all counts as forward movement.
            if (scrollX - lastScrollX >= 0) {
                targetX = (scrollX / unit + 1) * ScreenUtil.getScreenWidth(getActivity().getApplicationContext()) - ScreenUtil.getScreenWidth(getActivity().getApplicationContext());
                vipScrollView.smoothScrollTo(targetX, 0);
            } else {
                // For W=1000, a backward stop at 700 gives 0*1000 - 1000 = -1000, a negative
                // target.
                targetX = (scrollX / unit) * ScreenUtil.getScreenWidth(getActivity().getApplicationContext()) - ScreenUtil.getScreenWidth(getActivity().getApplicationContext());
                vipScrollView.smoothScrollTo(targetX, 0);
            }
        } else if (scrollState == ObservableScrollView.ScrollState.TOUCH_SCROLL) {
            // Captured when a touch scroll begins so the idle branch can compare against it.
            lastScrollX = vipScrollView.getScrollX();
        }
    }


    /**
     * Delivered on the main thread, so the load starts there like the other refresh calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The instance check keeps a newer cached fragment from being dropped when an older one is
        // destroyed.
        if (instance == this) {
            instance = null;
        }
    }

}
