/*
 * Shows one disease's detail for the Sick passed in the "entity_key" extra, together with optional
 * seq and diagnoseSign strings and the IS_JBK flag. onCreate binds the views, then loadExtras
 * either finishes when there is no Sick or sets up pull-to-refresh. refresh() starts a
 * SickDetailTask whose 1002 reply goes to showDetail, which fills the title, diagnosis, topic
 * count and doctors, then rebuilds the four tabs. selectTab swaps contentView's text according to
 * the tab's index and moves the highlight. The state is shared through sickDetail, which must be
 * set before any tab is built or selected.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Cure;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.entity.HotTopic;
import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.entity.SickDetail;
import com.lanmemex.android.health.task.SickDetailTask;
import com.lanmemex.android.health.ui.view.DoctorView;
import com.lanmemex.android.health.ui.view.NewsTabView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 疾病详情
public class SickDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * When the extra is true, the diagnosis section is hidden and the title uses the disease name
     * instead of a fixed string.
     */
    public static final String IS_JBK = "is_jbk";
    private boolean jbkMode;

    private Sick sick;

    private TextView titleView;
    private PullToRefreshScrollView scrollView;
    private TextView diagnoseView;
    private TextView contentView;
    private TextView aliasView;
    private TextView topicNumView;
    private LinearLayout doctorLayout;
    private LinearLayout diagnoseLayout;



    private String seq;
    private String diagnoseSign;

    /**
     * selectTab maps child index 0..3 to introduction, symptoms, first cure and suggestion in this
     * order, so reordering these labels also requires changing selectTab.
     */
    private String[] tabTitles = new String[]{
            "疾病介绍",
            "疾病症状",
            "治疗方案",
            "预防建议"
    };
    HorizontalScrollView categoryScroll;
    /**
     * Assigned only in showDetail; openRelatedTopics returns early while it is still null.
     */
    private SickDetail sickDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sick_detail);

        initViews();
        // This runs after initViews because it uses diagnoseLayout and scrollView.
        loadExtras();
    }

    // 初始化视图
    private void initViews() {

        initTitleBar();

        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        diagnoseView = (TextView) findViewById(R.id.tvZdjg);
        contentView = (TextView) findViewById(R.id.tvContent);
        aliasView = (TextView) findViewById(R.id.tv_alias);
        topicNumView = (TextView) findViewById(R.id.tvXgwz);

        doctorLayout = (LinearLayout) findViewById(R.id.llDoctor);
        diagnoseLayout = (LinearLayout) findViewById(R.id.llZdjg);
        tabContent = (LinearLayout) findViewById(R.id.tabContent);
        categoryScroll = (HorizontalScrollView) findViewById(R.id.hsCategory);

        ((LinearLayout) findViewById(R.id.llXgwz)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.llKswz)).setOnClickListener(this);
    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);
    }

    // 加载Extra
    private void loadExtras() {

        sick = (Sick) getIntent().getSerializableExtra(
                "entity_key");

        seq = getIntent().getStringExtra("seq");
        diagnoseSign = getIntent().getStringExtra("diagnoseSign");

        // Without a Sick there is no id for SickDetailTask, so the activity finishes and
        // pull-to-refresh is never set up.
        if (sick == null) {
            ToastUtil.showToast(getString(R.string.str_data_error));
            doFinish();
        } else {

            jbkMode = getIntent().getBooleanExtra(IS_JBK, false);
            diagnoseLayout.setVisibility(jbkMode ? View.GONE : View.VISIBLE);

            PullRefreshUtil.setupScrollRefresh(
                    SickDetailActivity.this,
                    scrollView,
                    SickDetailActivity.this
            );

            PullRefreshUtil.scrollViewToTop(scrollView);
        }
    }


    /*** 展开分类 ***/
    LinearLayout tabContent;

    private void scrollCategoryTo(final int position) {
        // The scroll runs 500 ms later on a Handler tied to the main thread. The target x is the
        // tab's left edge minus 100 × position, clamped at 0; multiplication binds first, so a tab
        // at position 2 with left 300 gives 300 − 200 = 100.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                categoryScroll.smoothScrollTo(
                        Math.max(
                                tabContent.getChildAt(position).getLeft() - 100
                                * position, 0), 0);
            }
        }, 500);

    }

    private NewsTabView selectedTab;

    /**
     * Reads sickDetail without a null check; tabs exist only after buildTabs, which showDetail
     * calls once sickDetail is set.
     */
    private void selectTab(NewsTabView tab) {

        int position = tabContent.indexOfChild(tab);
        if (position == 0) {

            // The alias line appears only on the first tab, with a coloured prefix rendered
            // through Html.fromHtml; every other tab hides it.
            if (!TextUtils.isEmpty(sickDetail.getSickAlias())) {
                aliasView.setVisibility(View.VISIBLE);
                String start = "<font color='#00b4f0'>[别名]</font>";
                String jb = sickDetail.getSickAlias();
                String jbms = "" + start + jb;
                aliasView.setText(Html.fromHtml(jbms));
            } else {
                aliasView.setVisibility(View.GONE);
            }
            contentView.setText((sickDetail.getSickIntroduce() == null ? "" : sickDetail
                    .getSickIntroduce()));
        } else if (position == 1) {
            aliasView.setVisibility(View.GONE);
            contentView
                    .setText((sickDetail.getSickSymptom() == null ? ""
                            : sickDetail.getSickSymptom()));
        } else if (position == 2) {
            aliasView.setVisibility(View.GONE);
            // Only the first Cure's content is shown; with a null or empty cures list, contentView
            // keeps whatever text it already had.
            if (sickDetail.getCures() != null && sickDetail.getCures().size() > 0) {
                contentView
                        .setText(((Cure) sickDetail.getCures().get(0)).getContent() == null ? ""
                                : ((Cure) sickDetail.getCures().get(0)).getContent());
            }
        } else if (position == 3) {
            aliasView.setVisibility(View.GONE);
            contentView.setText((sickDetail.getSickSuggestion() == null ? ""
                    : sickDetail.getSickSuggestion()));
        }

        scrollCategoryTo(tabContent.indexOfChild(tab));

        // The first selection only highlights the new tab; later selections also reset the
        // previous tab's colour and underline.
        if (selectedTab == null) {
            selectedTab = tab;

            selectedTab.getTextView().setTextColor(
                    getResources().getColor(R.color.common_main));

            selectedTab.getLineView().setVisibility(View.VISIBLE);
        } else {
            selectedTab.getTextView().setTextColor(
                    getResources().getColor(R.color.common_font_color_light));

            selectedTab.getLineView().setVisibility(View.INVISIBLE);

            tab.getTextView().setTextColor(
                    getResources().getColor(R.color.common_main));

            tab.getLineView().setVisibility(View.VISIBLE);
            selectedTab = tab;

        }

    }

    private Map<String, NewsTabView> tabMap;

    // 构造所有分类标签控件
    private void buildTabs() {

        // Clearing selectedTab makes the loop below select the first tab again on every rebuild,
        // so a refresh always returns to the introduction.
        tabContent.removeAllViews();
        selectedTab = null;

        if (tabMap == null) {
            tabMap = new HashMap<String, NewsTabView>();
        }
        tabMap.clear();
        for (int i = 0; i < tabTitles.length; i++) {

            NewsTabView tabView = new NewsTabView(SickDetailActivity.this,
                    tabTitles[i]);
            tabView.setOnClickListener(SickDetailActivity.this);
            tabView.setTag(android.R.attr.category);
            tabMap.put("" + i, tabView);
            // Width -2 and height -1 are ViewGroup.LayoutParams WRAP_CONTENT and MATCH_PARENT.
            tabContent.addView(tabView, -2, -1);
            // True only for the first tab, because selectTab sets selectedTab.
            if (selectedTab == null) {
                selectTab(tabView);
            }

        }

    }

    /**
     * 回显疾病详情
     */
    private void showDetail(SickDetail detail) {

        // A null detail only shows a toast; the previously shown data is left on screen.
        if (detail == null) {
            ToastUtil.showToast(getString(R.string.str_load_failed));
        } else {

            titleView
                    .setText(jbkMode ? (TextUtils.isEmpty(detail.getSickName()) ? getString(R.string.str_jbk)
                            : detail.getSickName()) : getString(R.string.str_zzjg));

            // This must be assigned before buildTabs, whose first selectTab reads it.
            sickDetail = detail;
            diagnoseView
                    .setText(TextUtils
                            .isEmpty(detail.getDiagnoseConclusion()) ? "无"
                            : detail.getDiagnoseConclusion());

            topicNumView.setText(String.format(
                    getString(R.string.str_ts_pre),
                    detail.getTopicNum()
            ));

            // Doctors are drawn before the tabs are built; the doctor list itself is not
            // null-checked.
            showDoctors(detail.getDoctors());
            buildTabs();
        }

    }

    /***
     * 回显医生列表
     */
    private void showDoctors(List<Doctor> doctors) {

        // The views are cleared first so a refresh does not append a second set of doctors.
        doctorLayout.removeAllViews();

        for (Doctor d : doctors) {
            if (d != null) {
                // Null entries are skipped, and each DoctorView receives the activity's shared
                // handler.
                doctorLayout.addView(new DoctorView(this, handler, d));
            }
        }
    }

    /*** 显示相关话题 ***/
    private void openRelatedTopics() {
        if (sickDetail == null) {
            return;
        }
        Intent intent = new Intent(SickDetailActivity.this,
                SearchTopicActivity.class);

        // The HotTopic carries only the disease name as its middle argument; the other two are
        // null.
        intent.putExtra("entity_key", new HotTopic(null, sickDetail
                .getSickName(), null));
        startActivity(intent);

        overridePendingTransition(R.anim.fade_in, R.anim.no_move);
    }

    // 关闭当前活动
    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.llXgwz:
                openRelatedTopics();
                break;
            case R.id.llKswz:
                toActivity(AddTopicActivity.class, true);
                break;
            default:
                // Any view not matched above is taken to be a NewsTabView, since buildTabs gives
                // the tabs this listener and they have no fixed id case.
                selectTab((NewsTabView) view);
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

    }

    /*** 刷新 ***/
    @Override
    public void refresh() {
        // When offline, 1003 is posted with the connectivity text, so handleMessage stops the
        // refresh and toasts that text instead of the generic failure.
        if (!SystemUtils.isAppNetworkAvailable()) {
            HandlerUtil.sendMessage(handler, 1003,
                    getString(R.string.str_connectivity_failed));
            return;
        }

        // Uses the id of the Sick read in loadExtras, plus the mode, seq and diagnoseSign extras,
        // which may be null.
        new SickDetailTask(handler, sick.getId(), jbkMode, seq, diagnoseSign)
                .load();
    }

    // 响应异步任务的消息
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {

            // 获取疾病详情成功
            case 1002: {
                PullRefreshUtil.stopScrollRefreshing(scrollView);
                showDetail((SickDetail) msg.obj);
                break;
            }

            // 获取疾病详情失败
            case 1003:
                PullRefreshUtil.stopScrollRefreshing(scrollView);
                // msg.obj is cast to String: a non-empty string is shown as is, and null or empty
                // falls back to the generic load-failed text.
                ToastUtil
                        .showToast(!TextUtils.isEmpty((String) msg.obj) ? ((String) msg.obj)
                                : getString(R.string.str_load_failed));
                break;

            // Messages 10035 and 10037 only reset the scroll position through PullRefreshUtil and
            // load nothing.
            case 10035:

                PullRefreshUtil.scrollViewToTop(scrollView);
                break;

            case 10037:

                PullRefreshUtil.scrollViewToTop(scrollView);
                break;
        }
    }

}
