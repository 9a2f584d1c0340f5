/*
 * Shows a daily task list with food-intake and exercise-energy rings, a completion summary and a
 * ranking header, either for today or for a date picked in a calendar screen. Background tasks
 * post their results to the inherited handler, and handleMessage turns each message code into a UI
 * update or a follow-up request. onCreate builds the views and loads today at once. onResume
 * resolves a location, from stored shop prefs when present or else from a Baidu location fix that
 * is used once, and then requests spot data that the task adapter shows. selectedDate,
 * calendarDate and the location fields are written by these callbacks and read by later requests,
 * so the order of the callbacks matters.
 */
package com.lanmemex.android.health.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.TaskAdapter;
import com.lanmemex.android.health.broadcast.MyUIBroadcastReceiver;
import com.lanmemex.android.health.entity.CalendarItem;
import com.lanmemex.android.health.entity.HealthManageBean;
import com.lanmemex.android.health.entity.HealthSpotLastResponse;
import com.lanmemex.android.health.entity.HealthSpotReturn;
import com.lanmemex.android.health.entity.JkPhb;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.Find4sListTask;
import com.lanmemex.android.health.task.HealthManageTask;
import com.lanmemex.android.health.task.TaskDateTask;
import com.lanmemex.android.health.ui.view.YdCircleBar;
import com.lanmemex.android.health.ui.view.YsCircleBar;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.LocationHelper2;
import com.lanmemex.android.health.util.ProgressBarUtil;
import com.lanmemex.android.health.util.ReceiverUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, scroll and broadcast listener, so every UI event and every
 * broadcast-driven refresh runs through the methods of this class.
 */
public class JkgjActivity extends BaseActivity implements View.OnClickListener,
        AbsListView.OnScrollListener, MyUIBroadcastReceiver.UIUpdateListener {
    private RelativeLayout progressLayout;// 进度条
    private ListView listView;
    private TextView titleView;
    private ImageView downIcon;
    private TaskAdapter taskAdapter;
    private LinearLayout footerView;// 底部
    private LinearLayout headerLayout;// 头部
    private LinearLayout rankLayout;// 排行榜区域
    private YsCircleBar foodCircle;// 饮食摄入
    private TextView foodPercentText, foodSuggestText, foodActualText;
    private YdCircleBar sportCircle;
    private TextView sportPercentText, sportSuggestText, sportActualText;
    private TextView contentText;// 内容
    private TextView finishDayText;// 完成天数
    private ProgressBar taskProgress;// 任务进度
    private ImageView typeIcon;// 侧面类型
    private ImageView tipBg;// 医嘱背景图片
    private TextView accessText;// 医嘱信息
    public DongTaiHeaderView headerView;// 排行版
    private RelativeLayout todayLayout;// 返回今天
    private RecyclerView galleryView;
    private GalleryAdapter galleryAdapter;

    /**
     * Written when the user starts dragging the list and compared against in onScroll.
     */
    private int lastScrollPos;// 滚动后最后的位置
    /**
     * Built with this activity as its listener. initTaskList registers it for "action.update_jkgl"
     * and onDestroy unregisters it, so its callbacks can only arrive in between.
     */
    private final MyUIBroadcastReceiver receiver = new MyUIBroadcastReceiver(
            this);
    /**
     * Stays null when onResume takes the location from stored shop prefs, because only
     * startLocation creates it.
     */
    private LocationClient locationClient;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String country;
    private String street;
    /**
     * An empty string means today. The value is passed unchanged to every HealthManageTask,
     * including the refreshes started by messages and broadcasts.
     */
    private String selectedDate;// 已选择的日
    /**
     * Date string of the first item of the latest calendar load. setDate treats a picked date
     * equal to it as today.
     */
    private String calendarDate;// 日期
    /**
     * The same list instance is cleared and refilled on each calendar load. It can be cast to
     * Serializable for the calendar intent because it is an ArrayList.
     */
    private List<CalendarItem> calendarItems = new ArrayList<CalendarItem>();
    private HealthSpotReturn spotReturn;
    /**
     * Kept in a field so the same instance can be unregistered after the first usable fix.
     */
    private LocationReceiver locationListener = new LocationReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jkgj);

        initViews();
        initTaskList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the arrow that the title click switched to "up" before opening the calendar,
        // because returning from the calendar resumes this activity.
        downIcon.setBackgroundResource(R.drawable.icon_down_jk);

        // With no stored shop area name the device is located first, and spot data is requested
        // from the location callback. Otherwise the stored coordinates and names, street included,
        // are used directly.
        if (TextUtils.isEmpty(AppPrefs.getShopAname())) {
            startLocation();
        } else {
            latitude = AppPrefs.getShopLat();
            longitude = AppPrefs.getShopLng();
            province = AppPrefs.getShopPname();
            city = AppPrefs.getShopCname();
            country = AppPrefs.getShopAname();
            street = AppPrefs.getShopStreet();

            new Find4sListTask(this, handler, latitude, longitude, province,
                    city, country).request();
        }
    }

    private void initViews() {
        initTitleBar();

        // Header and footer are inflated without a parent because the ListView adopts them through
        // addHeaderView and addFooterView.
        footerView = (LinearLayout) getLayoutInflater().inflate(
                R.layout.jkgj_persent_item, null);
        headerLayout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.jkgj_headview, null);

        progressLayout = (RelativeLayout) findViewById(R.id.rlProgress);
        // The ranking area lives inside the footer layout, so it is looked up on footerView rather
        // than on the activity.
        rankLayout = (LinearLayout) footerView.findViewById(R.id.ll_rank);
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnScrollListener(this);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.pbProgress);
        ProgressBarUtil.applyIndeterminateDrawable(getApplicationContext(),
                progressBar, R.drawable.frame_loading);

        todayLayout = (RelativeLayout) findViewById(R.id.rl_back_taday);
        todayLayout.setOnClickListener(this);

        // Runs in initViews, before initTaskList calls setAdapter, which older ListView versions
        // require for header and footer views.
        listView.addHeaderView(headerLayout);
        listView.addFooterView(footerView);
        // 饮食数据
        foodCircle = (YsCircleBar) findViewById(R.id.ys_CircleBar);
        foodPercentText = (TextView) findViewById(R.id.tv_YsPersent);
        foodSuggestText = (TextView) findViewById(R.id.tv_ys_num);
        foodActualText = (TextView) findViewById(R.id.tv_yys_num);
        // 运动数据
        sportCircle = (YdCircleBar) findViewById(R.id.yd_CircleBar);
        sportPercentText = (TextView) findViewById(R.id.tv_YdPersent);
        sportSuggestText = (TextView) findViewById(R.id.tv_yd_num);
        sportActualText = (TextView) findViewById(R.id.tv_yyd_num);

        contentText = (TextView) findViewById(R.id.tv_content);
        finishDayText = (TextView) findViewById(R.id.tv_finish_day);
        taskProgress = (ProgressBar) findViewById(R.id.pbRwjd);
        typeIcon = (ImageView) findViewById(R.id.iv_type);
        tipBg = (ImageView) findViewById(R.id.iv_tip_bg);
        accessText = (TextView) findViewById(R.id.tv_access);

        galleryView = (RecyclerView) findViewById(R.id.recyclerView);
        // set layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        galleryView.setLayoutManager(linearLayoutManager);
        // set adapter
        List<Integer> mDatas = new ArrayList<Integer>();
        mDatas.add(R.drawable.yt);
        mDatas.add(R.drawable.yd);
        mDatas.add(R.drawable.sm);
        galleryAdapter = new GalleryAdapter(this, mDatas);
        galleryView.setAdapter(galleryAdapter);
    }

    private void initTitleBar() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        // calendar
        RelativeLayout rl_calendar = (RelativeLayout) findViewById(R.id.rl_calendar);
        rl_calendar.setOnClickListener(this);
        // title
        LinearLayout title = (LinearLayout) findViewById(R.id.ll_title);
        title.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        downIcon = (ImageView) findViewById(R.id.iv_down);
    }

    private void initTaskList() {

        // Registered before the first load, so an update broadcast that arrives during it still
        // triggers a refetch.
        ReceiverUtil.registerReceiver(getApplicationContext(), receiver, new String[]{"action.update_jkgl"});
        // Starts empty. The list is filled by setTasks when message 10063 delivers a
        // HealthManageBean.
        taskAdapter = new TaskAdapter(this, new ArrayList<>(), handler);
        listView.setAdapter(taskAdapter);
        // 今天
        setDate("");
        // 头部
        headerView = new DongTaiHeaderView(this, handler);
        // Clears the ranking area so that it holds only this header view, which receives data from
        // message 10067.
        rankLayout.removeAllViews();
        rankLayout.addView(headerView);
    }

    private void startLocation() {
        locationClient = LocationHelper2.createClient(this);
        LocationHelper2.registerListener(locationClient, locationListener);
        LocationHelper2.startLocation(locationClient);
    }

    /**
     * 获取日历
     */
    private void loadHealthData() {
        // When offline, posts 10064 so handleMessage's failure branch hides the progress layout
        // and shows the list again.
        if (!SystemUtils.isAppNetworkAvailable()) {
            int resId = R.string.str_connectivity_failed;
            ToastUtil.showToast(getString(resId));
            HandlerUtil.sendMessage(handler, 10064);
        } else {
            // Hides the list until showContent runs on message 10063 or 10064. The calendar
            // result, 10188, does not restore it.
            listView.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            // 日历
            TaskDateTask d = new TaskDateTask(handler);
            d.execute();
            // 任务标题进度等
            HealthManageTask h = new HealthManageTask(this, handler, selectedDate, true);
            h.fetchHealthManage();
        }
    }

    /**
     * 显示任务
     *
     * @param e
     */
    private void showHealthStats(HealthManageBean e) {
        // A null bean or a null task list leaves the current views as they are. The stats area is
        // only rewritten when both food and sport statistics are present.
        if (null != e) {
            if (e.getTaskList() != null) {
                taskAdapter.setTasks(e.getTaskList());
            }
            if (e.getStatis() != null) {
                if (e.getStatis().getEnergyStatistics().getFood() != null
                        && e.getStatis().getEnergyStatistics().getSport() != null) {
                    // 饮食
                    foodCircle.setProgress(e.getStatis().getEnergyStatistics().getFood().getPercent(), 100);
                    foodPercentText.setText(e.getStatis().getEnergyStatistics().getFood().getPercent() + "%");
                    foodSuggestText.setText("建议饮食摄入\n" + e.getStatis().getEnergyStatistics().getFood().getStandard() + "千卡");
                    foodActualText.setText("已摄入" + e.getStatis().getEnergyStatistics().getFood().getActual() + "千卡");
                    // 运动
                    sportCircle.setProgress(e.getStatis().getEnergyStatistics().getSport().getPercent(),
                            100);
                    sportPercentText.setText(e.getStatis().getEnergyStatistics().getSport().getPercent() + "%");
                    sportSuggestText.setText("建议运动消耗\n" + e.getStatis().getEnergyStatistics().getSport().getStandard() + "千卡");
                    sportActualText.setText("已消耗" + e.getStatis().getEnergyStatistics().getSport().getActual() + "千卡");

                    // With 3 of 5 tasks done, this reads "今日任务已完成(3/5)".
                    contentText.setText("今日任务已完成(" + e.getStatis().getFinishNum() + "/"
                            + e.getStatis().getTotalNum() + ")");
                    finishDayText.setText("累计完成" + e.getStatis().getFinishDays() + "天");
                    // Counts as all done whenever the two counts are equal, including 0/0. The
                    // doctor comment then replaces the tip image, or the tip image becomes
                    // clickable when there is no comment.
                    if (e.getStatis().getTotalNum() == e.getStatis()
                            .getFinishNum()) {
                        typeIcon.setImageResource(R.drawable.dlg);

                        if (!TextUtils
                                .isEmpty(e.getStatis().getDoctorComment())) {
                            tipBg.setVisibility(View.GONE);
                            accessText.setVisibility(View.VISIBLE);
                            accessText.setText(e.getStatis().getDoctorComment());
                        } else {
                            tipBg.setVisibility(View.VISIBLE);
                            accessText.setVisibility(View.GONE);
                            tipBg.setOnClickListener(new JkgjSyncClickListener(
                                    this));
                        }
                        // Set in both sub-branches, even when tipBg has just been hidden because a
                        // doctor comment is shown.
                        tipBg.setImageResource(R.drawable.dp);

                    } else {
                        tipBg.setVisibility(View.VISIBLE);
                        accessText.setVisibility(View.GONE);
                        tipBg.setImageResource(R.drawable.wu_tip);
                        typeIcon.setImageResource(R.drawable.dhg);
                    }
                    // Driven by getPencent, not by the finish and total counts shown in the text.
                    taskProgress.setProgress(e.getStatis().getPencent());
                }
            }
        }
    }

    private void setDate(String date) {
        // An empty date, or one equal to calendarDate, shows "今天", hides the back-to-today button
        // and unlocks the task items. Any other date, such as yyyy-MM-dd, is shown as yyyy/MM/dd
        // and locks the items.
        if (TextUtils.isEmpty(date) || calendarDate.equals(date)) {
            titleView.setText("今天");
            todayLayout.setVisibility(View.GONE);
            taskAdapter.unlockItems();
        } else {
            String text = date.replaceAll("-", "/");
            titleView.setText(text);
            taskAdapter.lockItems();
            todayLayout.setVisibility(View.VISIBLE);
        }
        selectedDate = date;
        // Every date change reloads both the calendar and the health data and shows the progress
        // layout.
        loadHealthData();
    }

    private void showContent() {
        progressLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * 打开日历
     */
    private void openCalendar() {
        Intent intent = new Intent(this, CalendarActivity.class);
        // Request code 6 is the one that onActivityResult matches to read the picked date.
        intent.putExtra("entity", (Serializable) calendarItems);
        startActivityForResult(intent, 6);

    }

    @Override
    public void doFinish() {
        finish();
        // Called after finish so that the closing uses the right_out exit animation. Both the back
        // icon and the system back key go through here.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.ll_title:
                openCalendar();
                // 上箭头
                downIcon.setBackgroundResource(R.drawable.icon_up_jk);
                break;
            case R.id.rl_back_taday:
                setDate("");
                break;
            default:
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
        ReceiverUtil.unregisterReceiver(getApplicationContext(), receiver);
        LocationHelper2.stopLocation(locationClient);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 加载日历
            case 10188:
                // A null or empty list keeps the previous calendarDate and items, so the calendar
                // screen still gets the last loaded entries.
                List<CalendarItem> items = (List<CalendarItem>) msg.obj;
                if (null != items && items.size() > 0) {
                    calendarDate = items.get(0).getDateStr();
                    calendarItems.clear();
                    calendarItems.addAll(items);
                }
                break;
            case 10063:
                // showContent runs before the bean is checked, so the list reappears even when the
                // bean is null.
                HealthManageBean healthResponse = (HealthManageBean) msg.obj;
                showContent();
                showHealthStats(healthResponse);
                break;
            case 1006:
                // Refetches only the health data for the current date, without showing the
                // progress layout.
                new HealthManageTask(this, handler, selectedDate, false).fetchHealthManage();
                break;
            case 10067:
                headerView.showRanking((JkPhb) msg.obj);
                break;
            case 10064:
                showContent();
                int resId = R.string.str_get_failed;
                // msg.obj is read as a String. A null or empty value falls back to the generic
                // failure text.
                ToastUtil
                        .showToast(TextUtils.isEmpty((String) msg.obj) ? getString(resId) : (String) msg.obj);
                break;
            // 排行版
            case 10068:
                // Shows the same toast as 10064 but does not call showContent, so a progress
                // layout that is visible stays visible.
                int resId2 = R.string.str_get_failed;
                ToastUtil
                        .showToast(TextUtils.isEmpty((String) msg.obj) ? getString(resId2) : (String) msg.obj);
                break;
            case 10180:
                // Reloads calendar and health data together, without the progress layout that
                // loadHealthData shows.
                new TaskDateTask(handler).execute();
                new HealthManageTask(this, handler, selectedDate, false).fetchHealthManage();
                break;
            case 10246:
                // Only the first entry is used. An empty or null list leaves the adapter's spot
                // data unchanged.
                HealthSpotLastResponse spotLastResponse = (HealthSpotLastResponse) msg.obj;
                if (spotLastResponse.getList() != null
                        && spotLastResponse.getList().size() > 0) {
                    spotReturn = spotLastResponse.getList().get(0);
                    taskAdapter.setSpotReturn(spotReturn);
                    // street comes either from the stored shop prefs or from the last location
                    // fix, whichever path onResume took.
                    taskAdapter.setStreet(street);
                    taskAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            case SCROLL_STATE_IDLE:
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                // Captured only when a touch drag begins. Idle and fling states leave it
                // unchanged.
                lastScrollPos = absListView.getLastVisiblePosition();
                break;
            case SCROLL_STATE_FLING:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (absListView.getLastVisiblePosition() > lastScrollPos
                && firstVisibleItem > 0 || firstVisibleItem != 0) {
        }
    }

    @Override
    public void onStepUpdate() {

    }

    @Override
    public void onJkglUpdate() {
        // Refetches for selectedDate, so a broadcast while a past date is shown refreshes that
        // date, not today.
        new HealthManageTask(this, handler, selectedDate, false).fetchHealthManage();
    }

    @Override
    public void onJksjUpdate() {
        new HealthManageTask(this, handler, selectedDate, false).fetchHealthManage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with request code 6 and a non-empty "data" extra changes the date.
        // Cancelling the calendar keeps the current one.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 日历返回
                case 6:
                    if (!TextUtils.isEmpty(data.getStringExtra("data"))) {
                        setDate(data.getStringExtra("data"));
                    }
            }
        }
    }

    private void requestSpotData() {
        // Sends the same request as the stored-prefs path in onResume, using the fields the
        // location callback has just filled.
        new Find4sListTask(this, handler, latitude, longitude, province, city,
                country).request();
    }

    /**
     * 位置回调
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and the listener stays registered, so a later callback can
            // still deliver a location.
            if (location == null) {
                return;
            }
            street = location.getStreet();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            province = location.getProvince();
            city = location.getCity();
            // The district is stored in the country field, which is passed to Find4sListTask in
            // the position of its last argument.
            country = location.getDistrict();

            requestSpotData();
            // Unregistered after the first non-null fix, so each startLocation leads to at most
            // one spot request.
            LocationHelper2.unregisterListener(locationClient,
                    locationListener);
        }

    }

    /**
     * gallery adapter
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        /**
         * Holds the list that was passed in, not a copy, so its size and order define the gallery.
         */
        private List<Integer> mDatas;

        public GalleryAdapter(Context context, List<Integer> datats) {
            mInflater = LayoutInflater.from(context);
            mDatas = datats;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Assigned in onCreateViewHolder rather than in the constructor. onBindViewHolder
             * relies on that assignment.
             */
            ImageView mImageView;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.mImageView.setImageResource(mDatas.get(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, so the item gets the RecyclerView's
            // layout params and the RecyclerView attaches it itself.
            View view = mInflater.inflate(R.layout.recycler_item,
                    parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.mImageView = (ImageView) view
                    .findViewById(R.id.id_index_gallery_item_image);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

    }
}
