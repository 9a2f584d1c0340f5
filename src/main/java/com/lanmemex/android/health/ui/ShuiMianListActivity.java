/*
 * Lists sleep records in pages of 10, reusing the list views, paging fields and handler of
 * XinlvListActivity with its operate bar hidden. A pull refresh or reaching the last row starts a
 * SleepListTask at the current offset. Its result comes back to handleMessage as code 1002 for a
 * first page, 1004 for a further page, 1005 when no more rows came and 1003 to stop refreshing.
 * The offset moves forward before each further request and moves back when that page is empty, so
 * the next try asks for the same offset again.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.SleepListAdapter;
import com.lanmemex.android.health.entity.ShuiMianListResponse;
import com.lanmemex.android.health.task.SleepListTask;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShuiMianListActivity extends XinlvListActivity{

    /**
     * Rows held by this screen, kept in step with the adapter's own data on each refresh and
     * append.
     */
    private List<ShuiMianListResponse> sleepList;
    private SleepListAdapter sleepAdapter;

    @Override
    public void initViews() {
        super.initViews();
        operateLayout.setVisibility(View.GONE);
        titleView.setText("睡眠");
    }

    @Override
    public void initList() {
        super.initList();
        sleepList=new ArrayList<>();
        sleepAdapter=new SleepListAdapter(this,sleepList);
        listView.setAdapter(sleepAdapter);
    }

    @Override
    public void refresh() {
        // When offline, message 1003 still goes to the handler so the pull-refresh animation
        // stops.
        if(!SystemUtils.isAppNetworkAvailable()){
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            HandlerUtil.sendMessage(handler, 1003);
            return;
        }
        resetPaging();
        // false here and true in loadMore tell the task whether this is a refresh or an append.
        new SleepListTask(handler,offset,false).load();
    }

    /*** 到达底部 ***/
    @Override
    public void onLastItemVisible() {

        // Skips while a page is still being fetched, so reaching the bottom twice cannot send two
        // requests for the same offset.
        if (!hasMore || loadingMore ) {
            return;
        }

        loadMore();
    }
    /*** 加载数据 ***/
    private void loadMore() {

        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            return;
        }

        loadingMore = true;
        footerView.showLoading(true);

        // Example: after a first page offset is 0, so this request uses 10 and the next one uses
        // 20.
        offset += 10;

        new SleepListTask(handler, offset,true).load();
    }



    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 1002:
                // 刷新列表首页
                @SuppressWarnings("unchecked")
                List<ShuiMianListResponse> pojosFirstPage = (List<ShuiMianListResponse>) msg.obj;
                showFirstPage(pojosFirstPage);
                // 停止下拉刷新的动画
                PullRefreshUtil.stopListRefreshing(listView);
                break;

            case 1003:
                // 停止下拉刷新的动画
                PullRefreshUtil.stopListRefreshing(listView);
                hideEmptyList();
                break;

            case 1004:
                // 数据追加到列表尾部
                @SuppressWarnings("unchecked")
                List<ShuiMianListResponse> pojosNextPage = (List<ShuiMianListResponse>) msg.obj;
                appendPage(pojosNextPage);
                loadingMore=false;
                break;

            case 1005:
                // 无更多数据可加载
                if (offset > 0) {
                    offset -= 10;
                }
                loadingMore=false;
                footerView.hideLoading();
                break;

            default:
                break;
        }
    }

    /*** 刷新列表首页 ***/
    private void showFirstPage(List<ShuiMianListResponse> pojos) {

        offset = 0;

        if (pojos == null || pojos.size() == 0) {
            hasMore = false;
            footerView.hideLoading();
            hideEmptyList();
        } else {
            showListView();
            sleepList.clear();
            sleepList.addAll(pojos);
            sleepAdapter.setData(pojos);
            sleepAdapter.notifyDataSetChanged();

            // A full page of 10 means more rows may exist; fewer than 10 means the last page has
            // arrived.
            if (pojos.size() >= 10) {// 有更多数据
                showHasMore();
            } else {// 数据已加载完毕
                showNoMore();
            }
        }
    }

    /*** 数据追加到列表尾部 ***/
    private void appendPage(List<ShuiMianListResponse> pojos) {

        if (pojos == null || pojos.size() == 0) {
            if (offset > 0) {// 回退offset
                offset -= 10;
            }
            showNoMore();
        } else {
            int size = pojos.size();

            sleepList.addAll(pojos);
            sleepAdapter.addData(pojos);
            sleepAdapter.notifyDataSetChanged();

            if (size >= 10) {// 有更多数据
                showHasMore();
            } else {// 数据已加载完毕
                // 显示没有更多数据
                showNoMore();
            }
        }
    }



    /*** 隐藏空的列表 ***/
    private void hideEmptyList() {
        // Hides the list only when no rows are held, so a failed refresh leaves the earlier rows
        // visible.
        if (sleepList == null || sleepList.size() <= 0) {
            listView.setVisibility(View.GONE);
        }
    }

    public  static void start3(Activity activity){
        Intent intent = new Intent(activity, ShuiMianListActivity.class);
        activity.startActivity(intent);
    }
}
