/*
 * Shows a paged list of body-weight records, reusing the list, footer and paging state inherited
 * from XinlvListActivity with its operate layout hidden. refresh and loadMore start a
 * BodyWeightListTask that reports back through the shared handler. Message 1002 replaces the list,
 * 1004 appends a page, and 1003 or 1005 undo the refresh or load-more state. offset moves in steps
 * of 10 and is moved back when a load-more fails or returns nothing. A page of 10 or more rows is
 * taken as a sign that more may follow.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.WeightListAdapter;
import com.lanmemex.android.health.entity.XinlvListResponse;
import com.lanmemex.android.health.task.BodyWeightListTask;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TiZhongListActivity extends XinlvListActivity {

    private WeightListAdapter adapter;
    /**
     * Holds the rows currently shown; hideEmptyList checks it to decide whether the list should
     * disappear.
     */
    private List<XinlvListResponse> items;

    public static void start(Activity context) {
        Intent intent = new Intent(context, TiZhongListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();

        // Hides the inherited operate layout, which this weight screen does not use.
        operateLayout.setVisibility(View.GONE);

        titleView.setText("体重");
    }

    @Override
    public void initList() {
        super.initList();

        // Must run before any handler message arrives, because showFirstPage and appendPage write
        // to items and adapter.
        items = new ArrayList<>();
        adapter = new WeightListAdapter(this, items);
        listView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        // With no network it posts 1003 to its own handler, so it takes the same path as a failed
        // load: the refresh indicator stops and the list hides if it is empty.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            HandlerUtil.sendMessage(handler, 1003);
        } else {
            resetPaging();
            new BodyWeightListTask(handler, offset, false).load();
        }
    }

    @Override
    public void onLastItemVisible() {
        // loadingMore is set in loadMore and cleared by 1004 or 1005, so a second scroll to the
        // end cannot start an overlapping request.
        if (hasMore && !loadingMore) {

            loadMore();
        }
    }

    private void loadMore() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            loadingMore = true;
            footerView.setLoading(true);
            // Advances by one page of 10 before the request, e.g. 0 becomes 10 for the second
            // page.
            offset += 10;

            new BodyWeightListTask(handler, offset, true).load();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                List<XinlvListResponse> responses = (List<XinlvListResponse>) msg.obj;
                showFirstPage(responses);
                PullRefreshUtil.stopListRefreshing(listView);
                break;

            case 1003:
                PullRefreshUtil.stopListRefreshing(listView);
                hideEmptyList();
                break;

            case 1004:
                List<XinlvListResponse> responses1 = (List<XinlvListResponse>) msg.obj;
                appendPage(responses1);
                loadingMore = false;
                break;

            case 1005:
                // Undoes the step taken in loadMore; the guard keeps offset from going below 0.
                if (offset > 0) {
                    offset -= 10;
                }
                loadingMore = false;
                footerView.reset();
                break;
        }
    }

    private void showFirstPage(List<XinlvListResponse> responses) {
        // Resets paging whatever the result, so the next load-more starts again at 10.
        offset = 0;
        if (responses == null || responses.size() == 0) {
            hasMore = false;
            footerView.reset();

            hideEmptyList();
        } else {
            showListView();

            items.clear();
            items.addAll(responses);
            adapter.setData(responses);

            adapter.notifyDataSetChanged();

            // A full page means more rows may exist, e.g. 10 rows gives showHasMore and 7 rows
            // gives showNoMore.
            if (responses.size() >= 10) {
                showHasMore();
            } else {
                showNoMore();
            }
        }
    }

    private void appendPage(List<XinlvListResponse> responses) {
        if (responses == null || responses.size() == 0) {
            // An empty page moves offset back, so it again points at the last page that had rows.
            if (offset > 0) {
                offset -= 10;
            }
            showNoMore();
        } else {

            int size = responses.size();

            items.addAll(responses);
            adapter.appendData(responses);

            adapter.notifyDataSetChanged();

            if (size >= 10) {
                showHasMore();
            } else {
                showNoMore();
            }
        }
    }

    private void hideEmptyList() {
        // Hides the list only when nothing has been loaded; rows already shown stay visible after
        // a failed refresh.
        if (items == null || items.size() <= 0) {
            listView.setVisibility(View.GONE);
        }
    }
}
