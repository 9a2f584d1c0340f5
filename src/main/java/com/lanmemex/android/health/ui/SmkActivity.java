/*
 * Shows a strip of ten visit years, marking each year that has records, plus a list of
 * rehabilitation case names, and opens detail screens from either. onCreate builds the views and
 * the first page of years. onResume starts YearLibraryTask and SickListTask, whose results come
 * back through handleMessage to showYearMarks and showSickList. Horizontal flings change
 * pageIndex, computeTopYear and updateYearLabels rewrite the ten labels, and the cached yearList
 * redraws the marks for the new page. The loading flag is set in loadDataIfNeeded and cleared only
 * by the year-query results, and while it is set no new load starts.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.SickListAdapter2;
import com.lanmemex.android.health.entity.NewSick;
import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.task.SickListTask;
import com.lanmemex.android.health.task.YearLibraryTask;
import com.lanmemex.android.health.ui.view.LaybelLayout;
import com.lanmemex.android.health.util.AnimUtil;
import com.lanmemex.android.health.util.DateUtil;
import com.lanmemex.android.health.util.ProgressBarUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 生命库界面
 */
public class SmkActivity extends BaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener {

    /**
     * 标签展示
     */
    private LaybelLayout labelLayout;

    /**
     * 康复标签
     */
    private TextView rehabLabel;

    /**
     * 标签数据适配器
     */
    LaybelLayout.LabelAdapter labelAdapter;

    /**
     * 康复标签数据
     */
    List<String> labelItems;

    /**
     * 就诊年份
     */
    private List<String> yearList;

    /**
     * 就诊年份展示控件
     */
    private TextView yearText01, yearText02, yearText03, yearText04, yearText05, yearText06, yearText07, yearText08, yearText09, yearText10;

    /**
     * 就诊年份有记录标识
     */
    private ImageView yearIcon01, yearIcon02, yearIcon03, yearIcon04, yearIcon05, yearIcon06, yearIcon07, yearIcon08, yearIcon09, yearIcon10;

    /**
     * showSickList makes one of these views visible according to the list size: diseaseOneText for
     * one case, diseaseTwoLayout for two or three cases (with diseaseTwoText and diseaseTwosText
     * carrying the first two names and diseaseThreeText the third), and diseaseGrid for all other
     * sizes.
     */
    private TextView diseaseOneText;
    private LinearLayout diseaseTwoLayout;
    private TextView diseaseTwoText;
    private TextView diseaseTwosText;
    private TextView diseaseThreeText;
    private GridView diseaseGrid;
    // 康复病例数据(判断数据的数量)
    private List<NewSick> sickList;
    private int sickTotal;

    /**
     * 加载圈
     */
    private ProgressBar progressBar;

    /**
     * 当前页码(初始页为第一页)
     */
    private int pageIndex;

    /**
     * 第一页
     */
    private final static int FIRST_PAGE = 0;

    /**
     * 系统当前年份
     */
    private int currentYear;

    /**
     * 最大年份
     */
    private int topYear;

    /**
     * 是否正在加载
     */
    private boolean loading;

    /**
     * 手势幅度
     */
    private static final int SWIPE_THRESHOLD = 350;

    /**
     * 手势识别
     */
    private GestureDetector gestureDetector;

    /**
     * 动画时间
     */
    private static final int ANIM_DURATION = 300;

    /**
     * 初始化控件
     */
    private void initViews() {
        bindBackListener();
        // labelItems is created only when null and is the list handed to labelAdapter below;
        // showSickList empties it later.
        if(labelItems == null) {
            labelItems = new ArrayList<String>();
        }
        labelLayout = (LaybelLayout) findViewById(R.id.laybelLayout);
        rehabLabel = (TextView) findViewById(R.id.tv_kangfu);


        // 设置标签适配器
        labelAdapter = new LaybelLayout.LabelAdapter();
        // setData runs before setAdapter, so the layout has its data when it is attached.
        labelAdapter.setData(labelItems);
        labelLayout.setAdapter(labelAdapter);

        // 年份标记
        yearIcon01 = (ImageView) findViewById(R.id.ivYear01);
        yearIcon02 = (ImageView) findViewById(R.id.ivYear02);
        yearIcon03 = (ImageView) findViewById(R.id.ivYear03);
        yearIcon04 = (ImageView) findViewById(R.id.ivYear04);
        yearIcon05 = (ImageView) findViewById(R.id.ivYear05);
        yearIcon06 = (ImageView) findViewById(R.id.ivYear06);
        yearIcon07 = (ImageView) findViewById(R.id.ivYear07);
        yearIcon08 = (ImageView) findViewById(R.id.ivYear08);
        yearIcon09 = (ImageView) findViewById(R.id.ivYear09);
        yearIcon10 = (ImageView) findViewById(R.id.ivYear10);


        diseaseOneText = (TextView) findViewById(R.id.tv_disease_one);
        diseaseTwoLayout = (LinearLayout) findViewById(R.id.ll_disease_two);
        diseaseTwoText = (TextView) findViewById(R.id.tv_disease_two);
        diseaseTwosText = (TextView) findViewById(R.id.tv_disease_twos);
        diseaseThreeText = (TextView) findViewById(R.id.tv_disease_three);
        diseaseGrid = (GridView) findViewById(R.id.gridView);
        progressBar = (ProgressBar) findViewById(R.id.pbProgress);
        ProgressBarUtil.applyIndeterminateDrawable(getApplicationContext(), progressBar, R.drawable.progress_bar);

        // 年份
        yearText01 = (TextView) findViewById(R.id.tvYear01);
        // Every year label reports to onClick, which opens that year only if its mark icon is
        // visible.
        yearText01.setOnClickListener(this);
        yearText02 = (TextView) findViewById(R.id.tvYear02);
        yearText02.setOnClickListener(this);
        yearText03 = (TextView) findViewById(R.id.tvYear03);
        yearText03.setOnClickListener(this);
        yearText04 = (TextView) findViewById(R.id.tvYear04);
        yearText04.setOnClickListener(this);
        yearText05 = (TextView) findViewById(R.id.tvYear05);
        yearText05.setOnClickListener(this);
        yearText06 = (TextView) findViewById(R.id.tvYear06);
        yearText06.setOnClickListener(this);
        yearText07 = (TextView) findViewById(R.id.tvYear07);
        yearText07.setOnClickListener(this);
        yearText08 = (TextView) findViewById(R.id.tvYear08);
        yearText08.setOnClickListener(this);
        yearText09 = (TextView) findViewById(R.id.tvYear09);
        yearText09.setOnClickListener(this);
        yearText10 = (TextView) findViewById(R.id.tvYear10);
        yearText10.setOnClickListener(this);

        // 更多
        LinearLayout moreLayout = (LinearLayout) findViewById(R.id.llShowBl);
        // The llShowBl row opens ShowBlActivity through toActivity, without the year_key extra
        // that a year label click adds.
        moreLayout.setOnClickListener(this);

        // 设置手势
        setupGestureDetector();
    }

    /**
     * Receives the results of the tasks started in loadDataIfNeeded, which were given this
     * activity's handler.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj is cast without a check, so messages with these codes must carry a List<String>
        // for 1002 and a List<NewSick> for 10148.
        switch(msg.what) {
            // 查询年份病例记录成功
            case 1002:
                progressBar.setVisibility(View.GONE);
                // Only the year outcomes clear loading, so the case list arriving does not unblock
                // loadDataIfNeeded. A failure clears it too, so the next onResume can query again.
                loading = false;
                List<String> list = (List<String>) msg.obj;
                // showYearMarks copies a non-empty list into yearList, so later page changes can
                // redraw marks without querying again.
                showYearMarks(list);
                break;

            // 查询年份病例记录失败
            case 1003:
                progressBar.setVisibility(View.GONE);
                loading = false;
                break;

            // 康复病例列表
            case 10148:
                // Stored before display because onClick reads sickList to build the Sick for a
                // tapped name.
                sickList = (List<NewSick>) msg.obj;
                showSickList(sickList);
                break;

            default:
                break;
        }
    }

    /**
     * 返回按钮事件
     */
    private void bindBackListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    /**
     * 设置手势识别
     */
    private void setupGestureDetector() {
        // If the layout has no mainLayout, gestureDetector stays null. onTouch and
        // dispatchTouchEvent then skip gesture handling, and swiping does not page.
        View mainLayout = findViewById(R.id.mainLayout);
        if (mainLayout != null) {
            // 监听
            gestureDetector = new GestureDetector(this, this);
            // 设置事件
            mainLayout.setOnTouchListener(this);
            mainLayout.setLongClickable(true);
        }
    }

    /**
     * 页面初始化
     */
    private void initPaging() {
        // pageIndex counts from 1 (FIRST_PAGE + 1), and onFling never lets it drop below that, so
        // page 1 always ends at the current year.
        pageIndex = FIRST_PAGE + 1;
        currentYear = DateUtil.getCurrentYear();
        // topYear must come from currentYear and pageIndex before updateYearLabels writes the
        // labels. yearList is still null here, so every mark starts hidden.
        computeTopYear();
        updateYearLabels();
        animateYearLabels();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // 状态栏
        setStatusBarResource(R.color.transparent);
        // The layout must be set before initViews, whose findViewById calls look up views in it.
        setContentView(R.layout.smk);
        // 沉浸式
        initStatusBarView();
        setTransparent();
        initViews();
        // initPaging writes and animates the year labels, so it must follow initViews.
        initPaging();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so both queries repeat each time unless a year query
        // is still pending.
        super.onResume();

        // 加载数据
        loadDataIfNeeded();
    }

    /**
     * 计算顶部年
     */
    private void computeTopYear() {
        // Each page spans ten years, and FIRST_PAGE being 0 drops out of the formula. With current
        // year Y, page 1 gives topYear Y, page 2 gives Y - 10 and page 3 gives Y - 20.
        topYear = currentYear - (pageIndex - FIRST_PAGE - 1) * 10;
    }

    /**
     * 更新年份
     */
    private void updateYearLabels() {
        // yearText10 takes the newest year and yearText01 the oldest. On page 1 with year Y they
        // show Y and Y - 9. Afterwards the cached yearList is reapplied to the new texts, and
        // while it is null or empty every icon is hidden.
        yearText10.setText(String.valueOf(topYear));
        yearText09.setText(String.valueOf(topYear - 1));
        yearText08.setText(String.valueOf(topYear - 2));
        yearText07.setText(String.valueOf(topYear - 3));
        yearText06.setText(String.valueOf(topYear - 4));
        yearText05.setText(String.valueOf(topYear - 5));
        yearText04.setText(String.valueOf(topYear - 6));
        yearText03.setText(String.valueOf(topYear - 7));
        yearText02.setText(String.valueOf(topYear - 8));
        yearText01.setText(String.valueOf(topYear - 9));

        // 年份标记
        showYearMarks(yearList);
    }

    /**
     * 初始动画
     */
    private void animateYearLabels() {
        // The second argument rises by 100 per label, from 300 for yearText10 up to 1200 for
        // yearText01.
        AnimUtil.fadeIn(yearText10, ANIM_DURATION);
        AnimUtil.fadeIn(yearText09, ANIM_DURATION + 100);
        AnimUtil.fadeIn(yearText08, ANIM_DURATION + 200);
        AnimUtil.fadeIn(yearText07, ANIM_DURATION + 300);
        AnimUtil.fadeIn(yearText06, ANIM_DURATION + 400);
        AnimUtil.fadeIn(yearText05, ANIM_DURATION + 500);
        AnimUtil.fadeIn(yearText04, ANIM_DURATION + 600);
        AnimUtil.fadeIn(yearText03, ANIM_DURATION + 700);
        AnimUtil.fadeIn(yearText02, ANIM_DURATION + 800);
        AnimUtil.fadeIn(yearText01, ANIM_DURATION + 900);
    }

    /**
     * 增加动画
     */
    private void fadeInYearLabels() {
        // Played after a left-to-right fling moves to older years, with the same slide applied to
        // all ten labels.
        AnimUtil.slideInFromRight(yearText01, getApplicationContext());
        AnimUtil.slideInFromRight(yearText02, getApplicationContext());
        AnimUtil.slideInFromRight(yearText03, getApplicationContext());
        AnimUtil.slideInFromRight(yearText04, getApplicationContext());
        AnimUtil.slideInFromRight(yearText05, getApplicationContext());
        AnimUtil.slideInFromRight(yearText06, getApplicationContext());
        AnimUtil.slideInFromRight(yearText07, getApplicationContext());
        AnimUtil.slideInFromRight(yearText08, getApplicationContext());
        AnimUtil.slideInFromRight(yearText09, getApplicationContext());
        AnimUtil.slideInFromRight(yearText10, getApplicationContext());
    }

    /**
     * 减少动画
     */
    private void fadeOutYearLabels() {
        // Played after a right-to-left fling moves back toward newer years.
        AnimUtil.slideOutToRight(yearText01, getApplicationContext());
        AnimUtil.slideOutToRight(yearText02, getApplicationContext());
        AnimUtil.slideOutToRight(yearText03, getApplicationContext());
        AnimUtil.slideOutToRight(yearText04, getApplicationContext());
        AnimUtil.slideOutToRight(yearText05, getApplicationContext());
        AnimUtil.slideOutToRight(yearText06, getApplicationContext());
        AnimUtil.slideOutToRight(yearText07, getApplicationContext());
        AnimUtil.slideOutToRight(yearText08, getApplicationContext());
        AnimUtil.slideOutToRight(yearText09, getApplicationContext());
        AnimUtil.slideOutToRight(yearText10, getApplicationContext());
    }

    /**
     * 加载数据
     */
    private void loadDataIfNeeded() {
        // A call while loading is true does nothing, which keeps repeated onResume calls from
        // stacking queries.
        if (!loading) {
            if (!SystemUtils.isAppNetworkAvailable()) {
                ToastUtil.showToast(getString(R.string.str_connectivity_failed));
                // Returns before loading is set, so the next onResume tries again once the network
                // is back.
                return;
            }
            loading = true;
            // The spinner is hidden again only by the year results in handleMessage.
            progressBar.setVisibility(View.VISIBLE);

            // 查询就诊年份
            (new YearLibraryTask(handler)).load();

            // 查询康复标签
            (new SickListTask(handler)).load();
        }
    }

    /**
     * 显示年份标记
     *
     * @param list 年份列表
     */
    private void showYearMarks(List<String> list) {
        // A null or empty list hides all ten icons and leaves yearList as it was.
        if (list == null || list.size() == 0) {
            hideYearMarks();
            return;
        }
        // yearList is created lazily here; until then updateYearLabels passes null and only hides
        // the icons.
        if (yearList == null) {
            yearList = new ArrayList<String>();
        }
        // updateYearLabels passes yearList itself, and clearing it before addAll would empty the
        // source as well, so the copy is skipped when both refer to the same list.
        if (list != yearList) {
            yearList.clear();
            yearList.addAll(list);
        }

        // 第一年
        if (list.contains(textOf(yearText01))) {
            // The match is by exact string against the label text, so a year is marked only if the
            // list holds it in the form String.valueOf writes. Fading only when the icon was not
            // already visible keeps a repeat call from replaying the animation on icons that stay
            // marked.
            if (yearIcon01.getVisibility() != View.VISIBLE) {
                yearIcon01.setVisibility(View.VISIBLE);
                AnimUtil.fadeIn(yearIcon01, ANIM_DURATION);
            }
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the labels do not shift as
            // marks change.
            yearIcon01.setVisibility(View.INVISIBLE);
        }

        // 第二年
        if (list.contains(textOf(yearText02))) {
            if (yearIcon02.getVisibility() != View.VISIBLE) {
                yearIcon02.setVisibility(View.VISIBLE);
                AnimUtil.fadeIn(yearIcon02, ANIM_DURATION);
            }
        } else {
            yearIcon02.setVisibility(View.INVISIBLE);
        }

        // 第三年
        if (list.contains(textOf(yearText03))) {
            if (yearIcon03.getVisibility() != View.VISIBLE) {
                yearIcon03.setVisibility(View.VISIBLE);
                AnimUtil.fadeIn(yearIcon03, ANIM_DURATION);
            }
        } else {
            yearIcon03.setVisibility(View.INVISIBLE);
        }

        // 第四年
        if (list.contains(textOf(yearText04))) {
            if (yearIcon04.getVisibility() != View.VISIBLE) {
                yearIcon04.setVisibility(View.VISIBLE);
                AnimUtil.fadeIn(yearIcon04, ANIM_DURATION);
            }
        } else {
            yearIcon04.setVisibility(View.INVISIBLE);
        }

        // 第五年
        if (list.contains(textOf(yearText05))) {
            if (yearIcon05.getVisibility() != View.VISIBLE) {
                yearIcon05.setVisibility(View.VISIBLE);
                AnimUtil.fadeIn(yearIcon05, ANIM_DURATION);
            }
        } else {
            yearIcon05.setVisibility(View.INVISIBLE);
        }

        // 第六年
        if (list.contains(textOf(yearText06))) {
            if (yearIcon06.getVisibility() != View.VISIBLE) {
                yearIcon06.setVisibility(View.VISIBLE);
                AnimUtil.fadeIn(yearIcon06, ANIM_DURATION);
            }
        } else {
            yearIcon06.setVisibility(View.INVISIBLE);
        }

        // 第七年
        if (list.contains(textOf(yearText07))) {
            if (yearIcon07.getVisibility() != View.VISIBLE) {
                yearIcon07.setVisibility(View.VISIBLE);
                AnimUtil.fadeIn(yearIcon07, ANIM_DURATION);
            }
        } else {
            yearIcon07.setVisibility(View.INVISIBLE);
        }

        // 第八年
        if (list.contains(textOf(yearText08))) {
            if (yearIcon08.getVisibility() != View.VISIBLE) {
                yearIcon08.setVisibility(View.VISIBLE);
                AnimUtil.fadeIn(yearIcon08, ANIM_DURATION);
            }
        } else {
            yearIcon08.setVisibility(View.INVISIBLE);
        }

        // 第九年
        if (list.contains(textOf(yearText09))) {
            if (yearIcon09.getVisibility() != View.VISIBLE) {
                yearIcon09.setVisibility(View.VISIBLE);
                AnimUtil.fadeIn(yearIcon09, ANIM_DURATION);
            }
        } else {
            yearIcon09.setVisibility(View.INVISIBLE);
        }

        // 第十年
        if (list.contains(textOf(yearText10))) {
            if (yearIcon10.getVisibility() != View.VISIBLE) {
                yearIcon10.setVisibility(View.VISIBLE);
                AnimUtil.fadeIn(yearIcon10, ANIM_DURATION);
            }
        } else {
            yearIcon10.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 隐藏年份标记
     */
    private void hideYearMarks() {
        // onFling calls this before each page change. showYearMarks then treats every icon that
        // matches the new years as newly visible and fades it in.
        yearIcon01.setVisibility(View.INVISIBLE);
        yearIcon02.setVisibility(View.INVISIBLE);
        yearIcon03.setVisibility(View.INVISIBLE);
        yearIcon04.setVisibility(View.INVISIBLE);
        yearIcon05.setVisibility(View.INVISIBLE);
        yearIcon06.setVisibility(View.INVISIBLE);
        yearIcon07.setVisibility(View.INVISIBLE);
        yearIcon08.setVisibility(View.INVISIBLE);
        yearIcon09.setVisibility(View.INVISIBLE);
        yearIcon10.setVisibility(View.INVISIBLE);
    }

    private String textOf(TextView view) {
        // A null view yields null, which contains matches only if the list itself holds null.
        return view == null ? null : view.getText().toString();
    }

    /**
     * 打开年份详情
     */
    private void openYearDetail(String year) {
        // The tapped label's text is passed as a string under year_key.
        Intent intent = new Intent(this, ShowBlActivity.class);
        intent.putExtra("year_key", "" + year);
        startActivity(intent);
        // The new screen enters with right_in while this one holds still; doFinish plays the
        // reverse when this screen closes.
        overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    /**
     * 按钮事件
     */
    @Override
    public void onClick(View v) {
        // Year taps depend on the icon state set by showYearMarks. Case-name taps depend on
        // sickList and the layout showSickList chose for its size.
        switch (v.getId()) {
            // 返回
            case R.id.iv_back:
                doFinish();
                break;

            // 查看更多病例
            case R.id.llShowBl:
                toActivity(ShowBlActivity.class, true);
                break;

            case R.id.tv_disease_one:{
                // The size check matches the layout showSickList picked, so the tapped text maps
                // to an index that exists in sickList.
                if(sickList.size() == 1){
                    Sick sick = new Sick(sickList.get(0).getId(),sickList.get(0).getName());
                    Intent it = new Intent(this, SickDetailActivity.class);
                    // Only the id and name of the NewSick are passed on, wrapped in a Sick under
                    // entity_key, with is_jbk set to true.
                    it.putExtra("is_jbk", true);
                    it.putExtra("entity_key", sick);
                    startActivity(it);
                }
                break;
            }
            case R.id.tv_disease_two:{
                // diseaseTwoText shows index 0 in both the two-case and the three-case layouts.
                if(sickList.size() == 2 || sickList.size() == 3){
                    Sick sick = new Sick(sickList.get(0).getId(),sickList.get(0).getName());
                    Intent it = new Intent(this, SickDetailActivity.class);
                    it.putExtra("is_jbk", true);
                    it.putExtra("entity_key", sick);
                    startActivity(it);
                }
                break;
            }
            case R.id.tv_disease_twos:{
                // diseaseTwosText always holds index 1.
                if(sickList.size() == 2 || sickList.size() == 3){
                    Sick sick = new Sick(sickList.get(1).getId(),sickList.get(1).getName());
                    Intent it = new Intent(this, SickDetailActivity.class);
                    it.putExtra("is_jbk", true);
                    it.putExtra("entity_key", sick);
                    startActivity(it);
                }
                break;
            }
            case R.id.tv_disease_three:{
                // diseaseThreeText is shown only for exactly three cases, so index 2 exists.
                if(sickList.size() == 3){
                    Sick sick = new Sick(sickList.get(2).getId(),sickList.get(2).getName());
                    Intent it = new Intent(this, SickDetailActivity.class);
                    it.putExtra("is_jbk", true);
                    it.putExtra("entity_key", sick);
                    startActivity(it);
                }
                break;
            }
            case R.id.tvYear01:
                // A visible mark opens that year's detail; otherwise the str_blxx_empty toast is
                // shown and nothing opens.
                if (yearIcon01.getVisibility() == View.VISIBLE) {
                    openYearDetail(yearText01.getText().toString());
                } else {
                    ToastUtil.showToast(getString(R.string.str_blxx_empty));
                }
                break;

            case R.id.tvYear02:
                if (yearIcon02.getVisibility() == View.VISIBLE) {
                    openYearDetail(yearText02.getText().toString());
                } else {
                    ToastUtil.showToast(getString(R.string.str_blxx_empty));
                }
                break;

            case R.id.tvYear03:
                if (yearIcon03.getVisibility() == View.VISIBLE) {
                    openYearDetail(yearText03.getText().toString());
                } else {
                    ToastUtil.showToast(getString(R.string.str_blxx_empty));
                }
                break;

            case R.id.tvYear04:
                if (yearIcon04.getVisibility() == View.VISIBLE) {
                    openYearDetail(yearText04.getText().toString());
                } else {
                    ToastUtil.showToast(getString(R.string.str_blxx_empty));
                }
                break;

            case R.id.tvYear05:
                if (yearIcon05.getVisibility() == View.VISIBLE) {
                    openYearDetail(yearText05.getText().toString());
                } else {
                    ToastUtil.showToast(getString(R.string.str_blxx_empty));
                }
                break;

            case R.id.tvYear06:
                if (yearIcon06.getVisibility() == View.VISIBLE) {
                    openYearDetail(yearText06.getText().toString());
                } else {
                    ToastUtil.showToast(getString(R.string.str_blxx_empty));
                }
                break;

            case R.id.tvYear07:
                if (yearIcon07.getVisibility() == View.VISIBLE) {
                    openYearDetail(yearText07.getText().toString());
                } else {
                    ToastUtil.showToast(getString(R.string.str_blxx_empty));
                }
                break;

            case R.id.tvYear08:
                if (yearIcon08.getVisibility() == View.VISIBLE) {
                    openYearDetail(yearText08.getText().toString());
                } else {
                    ToastUtil.showToast(getString(R.string.str_blxx_empty));
                }
                break;

            case R.id.tvYear09:
                if (yearIcon09.getVisibility() == View.VISIBLE) {
                    openYearDetail(yearText09.getText().toString());
                } else {
                    ToastUtil.showToast(getString(R.string.str_blxx_empty));
                }
                break;

            case R.id.tvYear10:
                if (yearIcon10.getVisibility() == View.VISIBLE) {
                    openYearDetail(yearText10.getText().toString());
                } else {
                    ToastUtil.showToast(getString(R.string.str_blxx_empty));
                }
                break;

            default:
                break;
        }
    }

    private void showSickList(List<NewSick> list) {
        // A null list hides only rehabLabel and leaves the disease views as they were.
        if (list == null) {
            rehabLabel.setVisibility(View.GONE);
        } else {
            if (list.size() > 0) {
                rehabLabel.setVisibility(View.VISIBLE);
            } else {
                rehabLabel.setVisibility(View.GONE);
            }

            // Click listeners on the name views are attached only here, after handleMessage has
            // assigned sickList.
            if (list.size() == 1) {
                diseaseOneText.setVisibility(View.VISIBLE);
                diseaseTwoLayout.setVisibility(View.GONE);
                diseaseThreeText.setVisibility(View.GONE);
                diseaseGrid.setVisibility(View.GONE);
                diseaseOneText.setText(list.get(0).getName());
                diseaseOneText.setOnClickListener(this);
            } else if (list.size() == 2) {
                diseaseOneText.setVisibility(View.GONE);
                diseaseTwoLayout.setVisibility(View.VISIBLE);
                diseaseThreeText.setVisibility(View.GONE);
                diseaseGrid.setVisibility(View.GONE);
                diseaseTwoText.setText(list.get(0).getName());
                diseaseTwosText.setText(list.get(1).getName());
                diseaseTwoText.setOnClickListener(this);
                diseaseTwosText.setOnClickListener(this);
            } else if (list.size() == 3) {
                diseaseOneText.setVisibility(View.GONE);
                diseaseTwoLayout.setVisibility(View.VISIBLE);
                diseaseThreeText.setVisibility(View.VISIBLE);
                diseaseGrid.setVisibility(View.GONE);
                diseaseTwoText.setText(list.get(0).getName());
                diseaseTwosText.setText(list.get(1).getName());
                diseaseThreeText.setText(list.get(2).getName());
                diseaseTwoText.setOnClickListener(this);
                diseaseTwosText.setOnClickListener(this);
                diseaseThreeText.setOnClickListener(this);
            } else {
                // Reached for zero cases as well as for four or more. Zero shows the grid with an
                // empty adapter, and four or more list every case in the grid.
                diseaseOneText.setVisibility(View.GONE);
                diseaseTwoLayout.setVisibility(View.GONE);
                diseaseThreeText.setVisibility(View.GONE);
                diseaseGrid.setVisibility(View.VISIBLE);
                // A new adapter and a new SickItemClickListener are built on each call, and both
                // are given this same list.
                SickListAdapter2 adapter = new SickListAdapter2();
                diseaseGrid.setAdapter(adapter);
                adapter.setSicks(list);
                adapter.notifyDataSetChanged();
                diseaseGrid.setOnItemClickListener(new SickItemClickListener(this, list));
            }
            // Empties labelItems, the list that was handed to labelAdapter in initViews.
            labelItems.clear();
        }
    }

    @Override
    public void doFinish() {
        // The transition is set right after finish so this screen leaves with right_out, mirroring
        // how openYearDetail enters.
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onBackPressed() {
        // The back key goes through doFinish, so it gets the same exit animation as the iv_back
        // button.
        doFinish();
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // 空判断
        if (e1 == null || e2 == null) {
            // Either event may be missing; the fling is then consumed without paging.
            return true;
        }

        // 从左到右
        if (e2.getX() - e1.getX() > SWIPE_THRESHOLD && Math.abs(velocityX) > 0) {
            // A left-to-right drag longer than SWIPE_THRESHOLD pixels, at any nonzero horizontal
            // speed, steps to older years: going from page 1 to page 2 moves topYear from Y to Y -
            // 10. pageIndex has no upper bound here.
            pageIndex++;
            // Hiding first makes showYearMarks, run inside updateYearLabels, fade each matching
            // icon in again for the new years.
            hideYearMarks();
            computeTopYear();
            updateYearLabels();
            fadeInYearLabels();
            return true;
        }

        // 从右到左
        if (e1.getX() - e2.getX() > SWIPE_THRESHOLD && Math.abs(velocityX) > 0) {
            // On page 1 a right-to-left fling changes nothing, so the strip never shows years
            // after the current one.
            if (pageIndex != FIRST_PAGE + 1) {
                --pageIndex;
                hideYearMarks();
                computeTopYear();
                updateYearLabels();
                fadeOutYearLabels();
                return true;
            }
        }
        // Returned whether or not a page changed, so every fling counts as consumed.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // onTouch returns the detector's result, which on a down event comes from here. Returning
        // true keeps mainLayout receiving the rest of the gesture, so a fling can be recognised.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no detector, touches on mainLayout are still consumed.
        return gestureDetector == null ? true : gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled;
        // super runs first so child views such as the year labels still get their clicks. The
        // detector then sees the same event, and its result is what is returned. Events that reach
        // mainLayout are also passed to the detector through onTouch.
        if (gestureDetector != null) {
            super.dispatchTouchEvent(ev);
            handled = gestureDetector.onTouchEvent(ev);
        } else {
            handled = super.dispatchTouchEvent(ev);
        }
        return handled;
    }
}
