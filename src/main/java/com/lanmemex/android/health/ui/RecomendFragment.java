/*
 * Lists the medical records for the single year given at construction, with pull-to-refresh and an
 * add button that opens a type-picker dialog. initViews hooks the list up through PullRefreshUtil,
 * passing this fragment for two of its callbacks. refresh is the only place that issues the
 * TjHistoryTask for the year. Its answer comes back through handleMessage: code 10045 replaces the
 * adapter's rows, and code 10046 only stops the refresh indicator. isClicking is cleared in
 * onResume and onActivityResult, and nothing in this class sets it.
 */
package com.lanmemex.android.health.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.MedicalHistoryAdapter;
import com.lanmemex.android.health.entity.pojo.AddBlPojo;
import com.lanmemex.android.health.task.TjHistoryTask;
import com.lanmemex.android.health.ui.view.BlTypeDialog;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案-病历记录（门诊、住院、体检），可按年份查看
 */
@SuppressLint("ValidFragment")
public class RecomendFragment extends BaseFragment implements View.OnClickListener {

    Activity activity;
    MedicalHistoryAdapter adapter;
    /**
     * A guard flag shared with the click listeners in this package. It is reset to false whenever
     * the fragment returns to the foreground or gets an activity result.
     */
    boolean isClicking;

    /**
     * The year comes only from the constructor. It is final and goes into every history request
     * that refresh makes.
     */
    private final String year;
    private PullToRefreshListView listView;

    public RecomendFragment(String year) {
        this.year = year;
    }

    /**
     * The stored type is the plain Activity. If this is never called, initViews falls back to
     * getActivity().
     */
    public void setActivity(ShowBlActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recomend, container, false);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
        rootView.findViewById(R.id.tv_add).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void initViews() {
        // The fallback must run before any use, because the adapter, the dialog and openActivity
        // all use this field as their Context.
        if (activity == null) {
            activity = getActivity();
        }
        PullRefreshUtil.setupListRefresh(activity, listView, this, this);
        adapter = new MedicalHistoryAdapter(activity, new ArrayList<AddBlPojo>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecomendItemClickListener(this));
    }

    @Override
    public void loadData() {
        // loadData only scrolls the list to the top through PullRefreshUtil. The network request
        // itself exists only in refresh.
        PullRefreshUtil.scrollListToTop(listView);
    }

    @Override
    public void onResume() {
        super.onResume();
        isClicking = false;
    }

    @Override
    public void refresh() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            // The indicator is stopped here because no task is started, so no 10045 or 10046
            // message would arrive to stop it.
            PullRefreshUtil.stopListRefreshing(listView);
            return;
        }
        // The year is passed with the other constructor arguments unchanged, so each refresh loads
        // the same year's list.
        new TjHistoryTask(handler, 0, false, year).load();
    }

    /**
     * 选择添加的病历类型：体检、门诊、住院
     */
    private void showAddDialog() {
        BlTypeDialog dialog = new BlTypeDialog(activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The option views are looked up after show(), when the dialog's content has been created.
        // Each listener gets the dialog so that it can dismiss it.
        dialog.show();
        dialog.findViewById(R.id.tv_one).setOnClickListener(new RecomendAddTjblListener(this, dialog));
        dialog.findViewById(R.id.tv_two).setOnClickListener(new RecomendAddListener(this, dialog));
        dialog.findViewById(R.id.tv_three).setOnClickListener(new RecomendAddSecondListener(this, dialog));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new RecomendDismissListener(this, dialog));
    }

    void openActivity(Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        startActivity(intent);
        // The entry animation is set on the host activity right after startActivity so that it
        // applies to the screen being opened.
        activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isClicking = false;
        // Only request code 101 with RESULT_OK re-runs the scroll-to-top load path. Other results
        // only clear isClicking.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            PullRefreshUtil.scrollListToTop(listView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                showAddDialog();
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10045:
                PullRefreshUtil.stopListRefreshing(listView);
                List<AddBlPojo> pojos = (List<AddBlPojo>) msg.obj;
                // A null list becomes an empty one, so the adapter always gets a non-null list and
                // the old rows are replaced.
                adapter.setPojos(pojos == null ? new ArrayList<AddBlPojo>() : pojos);
                break;
            case 10046:
                // On failure the indicator stops and the rows already shown are kept.
                PullRefreshUtil.stopListRefreshing(listView);
                break;
            default:
                break;
        }
    }
}
