/*
 * A height list screen built on `XinlvListActivity`. It reuses that class's list view, footer,
 * handler and paging fields, but swaps in a `HeightListAdapter`, hides the operate button and sets
 * its own title. Pages are fetched with `HeartRateListTask` using an `offset` that moves in steps
 * of 10. `handleMessage` treats 1002 as a first page, 1003 as a first-page failure, 1004 as a next
 * page and 1005 as a next-page failure.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.HeightListAdapter;
import com.lanmemex.android.health.entity.XinlvListResponse;
import com.lanmemex.android.health.task.HeartRateListTask;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShenGaoListActivity extends XinlvListActivity {
    private HeightListAdapter adapter;
    private List<XinlvListResponse> dataList;

    @Override
    public void initViews() {
        // The parent's `initViews` runs first so `operateLayout` and `titleView` exist before they
        // are changed.
        super.initViews();
        operateLayout.setVisibility(View.GONE);
        titleView.setText("身高");
    }

    @Override
    public void initList() {
        super.initList();
        // Rows are also kept here so `hideEmptyList` can tell whether anything is shown.
        dataList = new ArrayList<>();
        adapter = new HeightListAdapter(this, dataList);
        listView.setAdapter(adapter);

    }

    @Override
    public void refresh() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            // The toast is shown directly. The 1003 message then stops the refresh indicator and
            // hides the list if it is empty.
            HandlerUtil.sendMessage(handler, 1003);
        } else {
            // Paging is reset through the parent before `offset` is read for the first-page
            // request.
            resetPaging();
            new HeartRateListTask(handler, offset, false).load();
        }
    }

    @Override
    public void onLastItemVisible() {
        if (hasMore && !loadingMore) {
            loadMore();
        }
    }

    private void loadMore() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            loadingMore = true;
            footerView.showLoading(true);
            // The offset moves one page of 10 ahead before the request, for example from 0 to 10.
            // A 1005 failure or an empty page moves it back.
            offset += 10;
            new HeartRateListTask(handler, offset, true).load();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // All four codes are handled here without calling the parent's `handleMessage`.
        switch (msg.what) {
            case 1002://初始页 到 数据
                showFirstPage((List<XinlvListResponse>) msg.obj);
                PullRefreshUtil.stopListRefreshing(listView);
                break;
            case 1003:
                PullRefreshUtil.stopListRefreshing(listView);
                // On failure the list is hidden only when no rows are held, so rows from an
                // earlier load stay visible.
                hideEmptyList();
                break;
            case 1004:// 更多
                appendPage((List<XinlvListResponse>) msg.obj);
                loadingMore = false;
                break;
            case 1005:
                if (offset > 0) {
                    offset -= 10;
                }
                loadingMore = false;
                footerView.hideAll();
              break;
        }
    }

    private void showFirstPage(List<XinlvListResponse> result) {
        // A first page always restarts paging from offset 0.
        offset = 0;
        if (null == result || result.size() == 0) {
            hasMore = false;
            footerView.hideAll();
            // `dataList` is not cleared on an empty result, so the list is hidden only if it
            // already held no rows.
            hideEmptyList();
        } else {
            showListView();
            dataList.clear();
            dataList.addAll(result);
            adapter.setData(result);
            adapter.notifyDataSetChanged();
            // A full page of 10 or more means another page may exist. For example, 10 rows enable
            // loading more while 4 rows show the end.
            if (result.size() >= 10) {
                showHasMore();
            } else {
                showNoMore();
            }

        }
    }

    private void appendPage(List<XinlvListResponse> result) {
        if (null == result || result.size() == 0) {
            // An empty or null next page undoes the step made in `loadMore`, for example 20 back
            // to 10, and marks the end of the data.
            if (offset > 0) {
                offset -= 10;
            }
            showNoMore();
        } else {
            int resultLen = result.size();
            dataList.addAll(result);
            adapter.appendData(result);
            adapter.notifyDataSetChanged();

            if (resultLen >= 10) {
                showHasMore();
            } else {
                showNoMore();
            }
        }
    }

    private void hideEmptyList() {
        // Hides the list view only when nothing has been loaded; otherwise it leaves it unchanged.
        if (dataList == null || dataList.size() <= 0) {
            listView.setVisibility(View.GONE);
        }

    }

    public static void start2(Activity context) {
        // Opens this screen from the given Activity with no extras.
        Intent intent = new Intent(context, ShenGaoListActivity.class);
        context.startActivity(intent);
    }
}
