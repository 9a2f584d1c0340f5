/*
 * Shows medication plans in a pull-to-refresh list, with today's plans bound into a header view
 * and future plans in the adapter rows. When a response is null or both of its lists are empty, an
 * empty layout replaces the list. Loading and status changes run as tasks given the shared
 * handler, and their outcomes come back through handleMessage by message code. initData uses the
 * fields set in onCreateView and initViews, so it must run after them.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.MedicationPlanAdapter;
import com.lanmemex.android.health.entity.MedicationPlanListResponse;
import com.lanmemex.android.health.entity.MedicationPlanResponse;
import com.lanmemex.android.health.task.ChangePillsStatusTask;
import com.lanmemex.android.health.task.EatPillsPlanListTask;
import com.lanmemex.android.health.ui.view.EatPillsPlanHeaderView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.List;

/**
 * 吃药计划
 */
public class EatPillsPlanFragment extends BaseFragment implements MedicationPlanAdapter.OnPlanSelectListener, EatPillsPlanHeaderView.OnChangeHeaderListener {
    private PullToRefreshListView listView;
    private MedicationPlanAdapter adapter;
    private EatPillsPlanHeaderView headerView;
    private RelativeLayout emptyLayout;
    private View rootView;

    public static EatPillsPlanFragment newInstance() {
        return new EatPillsPlanFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent view; the fragment framework attaches the returned root
        // itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_eat_pills_plan, null);
        return rootView;
    }

    @Override
    public void initViews() {
        super.initViews();
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_none);
    }

    @Override
    public void initData() {
        super.initData();
        PullRefreshUtil.setupListRefresh(getActivity(), listView, this, this);
        headerView = new EatPillsPlanHeaderView(getActivity(), handler);
        headerView.setOnChangeHeaderListener(this);
        ((ListView) listView.getRefreshableView()).addHeaderView(headerView);
        adapter = new MedicationPlanAdapter(getContext());
        adapter.setPlanSelectListener(this);
        listView.setAdapter(adapter);
        PullRefreshUtil.setScrollListener(listView);
        // The first load skips the network check that refresh performs.
        new EatPillsPlanListTask(handler).request();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume returns the list to its top, even when the user had scrolled down earlier.
        PullRefreshUtil.scrollListToTop(listView);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            // No obj is attached, so case 10147 finds TextUtils.isEmpty(null) true and shows the
            // generic failure text while it stops the refresh spinner.
            HandlerUtil.sendMessage(handler, 10147);
        } else {
            new EatPillsPlanListTask(handler).request();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10146:
                MedicationPlanListResponse listResponse = (MedicationPlanListResponse) msg.obj;
                // For example, a response with zero today plans and zero future plans shows the
                // empty layout exactly as a null response does.
                if (listResponse == null || (listResponse.getFutureList().size() <= 0 && listResponse.getTodayList().size() <= 0)) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    List<MedicationPlanResponse> todayList = listResponse.getTodayList();
                    List<MedicationPlanResponse> futureList = listResponse.getFutureList();
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // A null list leaves the header with whatever plans it was last given; the
                    // adapter check below works the same way.
                    if (todayList != null) {
                        headerView.bindPlans(todayList);
                    }
                    if (futureList != null) {
                        adapter.setPlans(futureList);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Stopping here covers both the empty and the filled branch, so the spinner never
                // stays on after a response.
                PullRefreshUtil.stopListRefreshing(listView);
                break;
            case 10147:
                PullRefreshUtil.stopListRefreshing(listView);
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ?
                        getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            case 10148:
                // Reloads the whole plan list, refreshing both the header and the future rows.
                new EatPillsPlanListTask(handler).request();
                break;
            case 10149:
                // Unlike 10147, this case does not stop list refreshing.
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ?
                        getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelect(String id, String status) {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            new ChangePillsStatusTask(handler, id, status).send();
        }
    }

    @Override
    public void onHeaderChanged(String id, String status) {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            new ChangePillsStatusTask(handler, id, status).send();
        }
    }
}
