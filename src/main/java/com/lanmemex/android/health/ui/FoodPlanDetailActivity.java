/*
 * Shows one meal of a diet plan: the foods already recorded for it, running nutrient totals
 * against a nutrition standard, central-kitchen items, and a shop tab listing goods from a nearby
 * health center that can be added to a cart. The starting data is a TaskResponse from the intent.
 * Background tasks share the activity's handler and post results to handleMessage, which fills in
 * the standard, the list of centers and their goods. Four total fields are built up in fillData
 * and then changed step by step by onChildEvent and onDelete, each followed by
 * refreshNutritionText. Scroll callbacks keep the floating copies of the tab bar, category list
 * and category title in step with the page position.
 */
package com.lanmemex.android.health.ui;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.ChildFoodAdapter;
import com.lanmemex.android.health.adapter.GoodsTypeAdapter;
import com.lanmemex.android.health.adapter.PlanFoodAdapter;
import com.lanmemex.android.health.entity.CartViewShopGoods;
import com.lanmemex.android.health.entity.CartViewShopVo;
import com.lanmemex.android.health.entity.Categories;
import com.lanmemex.android.health.entity.ChildEntity;
import com.lanmemex.android.health.entity.ChildEvent;
import com.lanmemex.android.health.entity.DietEntity;
import com.lanmemex.android.health.entity.FoodDetail;
import com.lanmemex.android.health.entity.FoodMainJson;
import com.lanmemex.android.health.entity.GoodsMainNewResponse;
import com.lanmemex.android.health.entity.HealthSpotLastResponse;
import com.lanmemex.android.health.entity.HealthSpotReturn;
import com.lanmemex.android.health.entity.NavGoodContent;
import com.lanmemex.android.health.entity.NewStandardFood;
import com.lanmemex.android.health.entity.ReMobileGoods;
import com.lanmemex.android.health.entity.ShopTestEntity;
import com.lanmemex.android.health.entity.SpotHoursVo;
import com.lanmemex.android.health.entity.StandardFood;
import com.lanmemex.android.health.entity.TaskDetail;
import com.lanmemex.android.health.entity.TaskResponse;
import com.lanmemex.android.health.task.FoodRecord;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.AddFoodRequest;
import com.lanmemex.android.health.task.Find4sListTask;
import com.lanmemex.android.health.task.LoadSpotGoodsTask;
import com.lanmemex.android.health.task.StandardFoodTask;
import com.lanmemex.android.health.ui.view.FlyAnimator;
import com.lanmemex.android.health.ui.view.ListViewInnerScrollView;
import com.lanmemex.android.health.ui.view.MyListView;
import com.lanmemex.android.health.ui.view.ObservableScrollViewNew;
import com.lanmemex.android.health.ui.view.RefreshListView;
import com.lanmemex.android.health.ui.view.ShopCarBottomView;
import com.lanmemex.android.health.ui.view.TipDialog;
import com.lanmemex.android.health.util.DensityUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.LocationHelper2;
import com.lanmemex.android.health.util.ScreenUtil;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements four listener interfaces, so clicks, edits to the food list, scroll events and cart
 * changes all call back into this one instance.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class FoodPlanDetailActivity extends BaseActivity implements View.OnClickListener, ChildFoodAdapter.ChildActionListener, ObservableScrollViewNew.ScrollStateListener, ShopCarBottomView.CartChangeListener {

    private TextView selectButton;
    /**
     * Top row holds the standard's target values; it stays unfilled until the standard arrives in
     * handleMessage.
     */
    private TextView kcalTopText;
    private TextView proteinTopText;
    private TextView fatTopText;
    private TextView carbTopText;
    private TextView moreText;
    private TextView operateText;

    /**
     * These show the running totals of the chosen foods plus kitchen items, written by
     * refreshNutritionText.
     */
    private TextView eatEnergyText;
    private TextView eatProteinText;
    private TextView eatFatText;
    private TextView eatCarbText;
    private TextView eatMoreText;
    private RelativeLayout eatLayout;

    private TextView addFoodText;

    /**
     * Lists the goods of the current center. The scroll code finds rows with
     * getChildAt(beginIndex), so a category's first row must be a current child of this view.
     */
    private ListViewInnerScrollView shopListView;
    private TextView suggestTipText;
    private TextView suggestFoodText;
    private TextView hasFoodText;
    private RelativeLayout fourLayout;
    TextView fourNameText;

    /**
     * Each tab exists twice, once inline and once in the floating bar shown after the page scrolls
     * past the inline one; showKitchenTab and showFoodTab set both copies.
     */
    private LinearLayout kitchenTabLayout;
    private LinearLayout kitchenTabSusLayout;
    private View kitchenIndicator;
    private View kitchenIndicatorSus;
    private LinearLayout foodTabLayout;
    private LinearLayout foodTabSusLayout;
    private View foodIndicator;
    private View foodIndicatorSus;

    private RelativeLayout noneLayout;
    private ImageView noneImage;

    /**
     * The inline category list; goodsTypeListViewSus is its floating twin and gets the same data,
     * so an index means the same category in both.
     */
    private ListViewInnerScrollView goodsTypeListView;

    private MyListView listView;
    private LinearLayout bottomLayout;
    private LinearLayout kitchenLayout;
    private LinearLayout foodLayout;
    private TextView addressText;
    private RelativeLayout addressLayout;
    private RelativeLayout showDialogLayout;
    private RelativeLayout foodBgLayout;
    private TextView openTimeText;

    private LinearLayout orderContentLayout;
    private MyListView orderListView;
    private ImageView tipBgImage;
    private TextView accessText;

    private ObservableScrollViewNew scrollView;

    private LinearLayout topLayout;
    private LinearLayout topSusLayout;
    private LinearLayout listViewSusLayout;
    private RefreshListView goodsTypeListViewSus;

    private TextView foodTypeSusText;

    /**
     * Created in fillData, so it is null until then; most handler cases and tab switches call it
     * without a null check.
     */
    private ShopCarBottomView shopCarBottomView;

    private PlanFoodAdapter shopAdapter;
    private ChildFoodAdapter foodAdapter;
    /**
     * Read-only list of central-kitchen items; unlike foodAdapter, it has no action listener.
     */
    private ChildFoodAdapter orderAdapter;
    GoodsTypeAdapter goodsTypeAdapter;
    GoodsTypeAdapter goodsTypeSusAdapter;

    private LocationClient locationClient;
    private AddressLocationListener locationListener = new AddressLocationListener();
    /**
     * Rebuilt on each submit from selectedChildren.
     */
    private FoodRecord addFoodPojo;
    private List<FoodDetail> foodDetails = new ArrayList<FoodDetail>();
    /**
     * Running totals over the user's own foods and the kitchen items, in the units shown by
     * refreshNutritionText.
     */
    private double totalEnergy, totalProtein, totalFat, totalCarb;
    /**
     * Set only when a location fix fails while the GPS provider is off.
     */
    boolean locationDisabled = false;
    private FlyAnimator cartAnimHelper;

    private List<ReMobileGoods> selectedGoods = new ArrayList<ReMobileGoods>();
    private ImageView animImage;//购物车动画图标
    /**
     * Index into goodsTypeAdapter of the category whose name the floating title shows; onScrolled
     * moves it by at most one per call.
     */
    int currentGoodsIndex = 0;

    /**
     * The location fields come from AppPrefs, a location fix or the address picker, and are the
     * inputs to Find4sListTask.
     */
    private double latitude; //纬度
    private double longitude; //经度
    private String provinceName; //省
    private String cityName; //市
    private String countryName; //区
    /**
     * Request code for the address picker result; onActivityResult also handles code 1315
     * separately.
     */
    private static final int REQUEST_CODE_ADDRESS = 1;
    private NewStandardFood newStandardFood; //标准
    private StandardFood standardFood;
    private FoodMainJson foodMainJson; //获取商家的信息和商家售卖的商品列表
    private String planId; //计划Id
    /**
     * mealIndex (0/1/2) goes to LoadSpotGoodsTask, and mealType (1/2/3) is matched against
     * SpotHoursVo.getCategory.
     */
    private int shopUserId, mealIndex, mealType; //商家Id、餐次序号、餐次类型
    private String mealName; //餐次中文
    private int mealCode; //订单类型-餐次代码
    private TaskResponse taskResponse;
    private HealthSpotReturn healthSpotReturn; //当前健康管理中心
    private HealthSpotLastResponse healthSpotLastResponse; //健康管理中心列表

    /**
     * Indices in this list are the positions used by ChildEvent updates, onItemClick and onDelete.
     */
    private ArrayList<ChildEntity> selectedChildren = new ArrayList<ChildEntity>(); //选中的食材
    /**
     * Filled once in fillData; it is added to the contrast screen's list but never to the
     * submitted foods.
     */
    private ArrayList<ChildEntity> kitchenChildren = new ArrayList<>(); //中心厨房的食材

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while the activity lives, ChildEvent posts
        // reach onChildEvent on the main thread.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_food_plan_detail);

        // initViews must come first, because initTitleBar sets mealType and mealCode, which
        // fillData and applySpotInfo read.
        initViews();
        fillData();
    }

    /**
     * 初始化
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initViews() {
        // The intent must carry a TaskResponse under "entity". Its id serves both as the plan id
        // sent on submit and as the meal key ("1", "3", "5") tested in initTitleBar and
        // updateSuggestCategories.
        taskResponse = (TaskResponse) getIntent().getSerializableExtra("entity");
        planId = taskResponse.getId();
        cartAnimHelper = new FlyAnimator();

        kcalTopText = (TextView) findViewById(R.id.tv_kaluli);
        proteinTopText = (TextView) findViewById(R.id.tv_dbz);
        fatTopText = (TextView) findViewById(R.id.tv_zf);
        carbTopText = (TextView) findViewById(R.id.tv_hhw);
        moreText = (TextView) findViewById(R.id.tv_more);
        moreText.setOnClickListener(this);
        selectButton = (TextView) findViewById(R.id.tv_select);
        selectButton.setOnClickListener(this);
        eatEnergyText = (TextView) findViewById(R.id.tv_eat_kaluli);
        eatProteinText = (TextView) findViewById(R.id.tv_eat_dbz);
        eatFatText = (TextView) findViewById(R.id.tv_eat_zf);
        eatCarbText = (TextView) findViewById(R.id.tv_eat_hhw);
        eatMoreText = (TextView) findViewById(R.id.tv_eat_more);
        eatMoreText.setOnClickListener(this);
        eatLayout = (RelativeLayout) findViewById(R.id.rl_eat);
        listView = (MyListView) findViewById(R.id.listView);
        addFoodText = (TextView) findViewById(R.id.tv_addfood);
        addFoodText.setOnClickListener(this);

        // Passing this as the listener routes the list's delete and item-click actions to onDelete
        // and onItemClick.
        foodAdapter = new ChildFoodAdapter(this, new ArrayList<ChildEntity>(), FoodPlanDetailActivity.this);
        listView.setAdapter(foodAdapter);

        goodsTypeListView = (ListViewInnerScrollView) findViewById(R.id.goodsTypeListView);
        goodsTypeAdapter = new GoodsTypeAdapter(this);
        goodsTypeListView.setAdapter(goodsTypeAdapter);
        goodsTypeListView.setOnItemClickListener(new FoodPlanItemClickListener(this));

        shopListView = (ListViewInnerScrollView) findViewById(R.id.shopListview);
        // The adapter gets the activity's handler, so its messages are handled in handleMessage.
        shopAdapter = new PlanFoodAdapter(this, new ArrayList<>(), handler, true);
        shopListView.setAdapter(shopAdapter);

        suggestTipText = (TextView) findViewById(R.id.tv_suggest_tip);
        suggestFoodText = (TextView) findViewById(R.id.tv_suggest_food);
        hasFoodText = (TextView) findViewById(R.id.tv_hasfood);
        fourLayout = (RelativeLayout) findViewById(R.id.rl_four);
        fourLayout.setOnClickListener(this);
        fourNameText = (TextView) findViewById(R.id.tv_four_name);

        kitchenTabLayout = (LinearLayout) findViewById(R.id.ll_kitcfhen);
        kitchenTabLayout.setOnClickListener(this);
        kitchenTabSusLayout = (LinearLayout) findViewById(R.id.ll_kitcfhen_sus);
        kitchenTabSusLayout.setOnClickListener(this);
        kitchenIndicator = findViewById(R.id.view_kitchen);
        kitchenIndicatorSus = findViewById(R.id.view_kitchen_sus);
        foodTabLayout = (LinearLayout) findViewById(R.id.ll_food);
        foodTabLayout.setOnClickListener(this);
        foodTabSusLayout = (LinearLayout) findViewById(R.id.ll_food_sus);
        foodTabSusLayout.setOnClickListener(this);
        foodIndicator = findViewById(R.id.view_food);
        foodIndicatorSus = findViewById(R.id.view_food_sus);

        noneLayout = (RelativeLayout) findViewById(R.id.rl_none);
        noneImage = (ImageView) findViewById(R.id.iv_none);
        noneLayout.setOnClickListener(new FoodPlanAddressClickListener(this));
        listView = (MyListView) findViewById(R.id.listView);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        kitchenLayout = (LinearLayout) findViewById(R.id.ll_kitchen_layout);
        foodLayout = (LinearLayout) findViewById(R.id.ll_food_layout);
        addressText = (TextView) findViewById(R.id.tv_address);
        // Starts with the street passed by the caller; fillData may replace it with a cached
        // street, and a location fix or the address picker may replace it later.
        addressText.setText(getIntent().getStringExtra("street"));
        addressLayout = (RelativeLayout) findViewById(R.id.rl_address);
        addressLayout.setOnClickListener(new FoodPlanLocationClickListener(this));
        showDialogLayout = (RelativeLayout) findViewById(R.id.rl_show_dialog);
        showDialogLayout.setOnClickListener(new FoodPlanButtonClickListener(this));
        foodBgLayout = (RelativeLayout) findViewById(R.id.rl_food_bg);
        openTimeText = (TextView) findViewById(R.id.tv_open_time);
        orderContentLayout = (LinearLayout) findViewById(R.id.ll_order_content);
        orderContentLayout.setOnClickListener(new FoodPlanOrderClickListener(this));
        orderListView = (MyListView) findViewById(R.id.orderListview);

        // Kitchen items are shown read-only: no listener and editing turned off.
        orderAdapter = new ChildFoodAdapter(this, new ArrayList<ChildEntity>(), null);
        orderAdapter.setEditable(false);
        orderListView.setAdapter(orderAdapter);

        tipBgImage = (ImageView) findViewById(R.id.iv_tip_bg);
        accessText = (TextView) findViewById(R.id.tv_access);

        scrollView = (ObservableScrollViewNew) findViewById(R.id.scrollView);

        // Must run after addFoodText, foodBgLayout and foodAdapter are assigned, because
        // initTitleBar changes all three.
        initTitleBar();

        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        topSusLayout = (LinearLayout) findViewById(R.id.ll_top_sus);
        listViewSusLayout = (LinearLayout) findViewById(R.id.ll_listview_sus);
        goodsTypeListViewSus = (RefreshListView) findViewById(R.id.goodsTypeListView_sus);

        goodsTypeSusAdapter = new GoodsTypeAdapter(this);
        goodsTypeListViewSus.setAdapter(goodsTypeSusAdapter);
        // The floating category list only mirrors the inline one, so pull-to-refresh is turned
        // off.
        goodsTypeListViewSus.setPullRefreshEnable(false);
        goodsTypeListViewSus.setOnItemClickListener(new FoodPlanListItemClickListener(this));
        scrollView.setOnScrollListener(this);

        // Keeps the inner lists from taking focus, which would make the outer scroll view jump to
        // them when they fill.
        goodsTypeListView.setFocusable(false);
        shopListView.setFocusable(false);

        foodTypeSusText = (TextView) findViewById(R.id.tv_food_type_sus);
    }


    /**
     * 标题栏
     **/
    private void initTitleBar() {
        // Sets up the back button and the submit button, then derives the meal settings from the
        // task.
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        RelativeLayout mRlOperateTxt = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        mRlOperateTxt.setVisibility(View.VISIBLE);
        mRlOperateTxt.setOnClickListener(this);
        operateText = (TextView) findViewById(R.id.tvOperate);
        operateText.setText(getString(R.string.str_wc));

        // State 0 makes the meal editable: the title says "add", and the submit button and
        // add-food entry are visible. State 1 hides both and locks the list. Other id or state
        // values match no branch, which leaves mealIndex, mealType and mealCode at 0 and mealName
        // null. Each branch sets mealIndex 0/1/2, mealType 1/2/3 and mealCode 101/102/103
        // together; code further on relies on them matching.
        TextView titleText = (TextView) findViewById(R.id.tvTitle);

        //"1"：早餐 "3"：午餐 "5"：晚餐
        if (taskResponse.getState() == 0 && taskResponse.getId().equals("1")) {
            mealIndex = 0;
            mealType = 1;
            mealName = "早餐";
            mealCode = 101;
            titleText.setText("添加早餐");
            operateText.setVisibility(View.VISIBLE);
            addFoodText.setVisibility(View.VISIBLE);
            foodBgLayout.setBackgroundResource(R.drawable.food_plan_zao);
            foodAdapter.setEditable(true);
        } else if (taskResponse.getState() == 0 && taskResponse.getId().equals("3")) {
            mealIndex = 1;
            mealType = 2;
            mealName = "午餐";
            mealCode = 102;
            titleText.setText("添加午餐");
            operateText.setVisibility(View.VISIBLE);
            foodBgLayout.setBackgroundResource(R.drawable.food_plan_wu);
            addFoodText.setVisibility(View.VISIBLE);
            foodAdapter.setEditable(true);
        } else if (taskResponse.getState() == 0 && taskResponse.getId().equals("5")) {
            mealIndex = 2;
            mealType = 3;
            mealName = "晚餐";
            mealCode = 103;
            titleText.setText("添加晚餐");
            operateText.setVisibility(View.VISIBLE);
            addFoodText.setVisibility(View.VISIBLE);
            foodBgLayout.setBackgroundResource(R.drawable.food_plan_wan);
            foodAdapter.setEditable(true);
        } else if (taskResponse.getState() == 1 && taskResponse.getId().equals("1")) {
            mealIndex = 0;
            mealType = 1;
            mealCode = 101;
            mealName = "早餐";
            titleText.setText("早餐");
            operateText.setVisibility(View.GONE);
            addFoodText.setVisibility(View.GONE);
            foodBgLayout.setBackgroundResource(R.drawable.food_plan_zao);
            foodAdapter.setEditable(false);
        } else if (taskResponse.getState() == 1 && taskResponse.getId().equals("3")) {
            mealIndex = 1;
            mealType = 2;
            mealCode = 102;
            mealName = "午餐";
            titleText.setText("午餐");
            operateText.setVisibility(View.GONE);
            addFoodText.setVisibility(View.GONE);
            foodBgLayout.setBackgroundResource(R.drawable.food_plan_wu);
            foodAdapter.setEditable(false);
        } else if (taskResponse.getState() == 1 && taskResponse.getId().equals("5")) {
            mealIndex = 2;
            mealType = 3;
            mealCode = 103;
            mealName = "晚餐";
            titleText.setText("晚餐");
            operateText.setVisibility(View.GONE);
            addFoodText.setVisibility(View.GONE);
            foodBgLayout.setBackgroundResource(R.drawable.food_plan_wan);
            foodAdapter.setEditable(false);
        }
    }

    /**
     * Turns the task's recorded foods and kitchen items into list entries and adds them to the
     * totals, then shows the doctor's comment, starts loading the standard, builds the cart bar
     * and finds a health center.
     */
    private void fillData() {
        // hasFoodText stays hidden in both branches; only the list's visibility depends on whether
        // foods exist.
        if (taskResponse.getTaskDetails().size() == 0) {
            listView.setVisibility(View.GONE);
            hasFoodText.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            hasFoodText.setVisibility(View.GONE);
            for (int i = 0; i < taskResponse.getTaskDetails().size(); i++) {
                ChildEntity childEntity = new ChildEntity();
                childEntity.setDietEntity(taskResponse.getTaskDetails().get(i).getFood());
                childEntity.setFoodName(taskResponse.getTaskDetails().get(i).getFood().getName());
                childEntity.setFoodNum(taskResponse.getTaskDetails().get(i).getActualNumber());
                childEntity.setKaluli(taskResponse.getTaskDetails().get(i).getActualKcolNumber());
                childEntity.setFoodId(taskResponse.getTaskDetails().get(i).getFood().getId());
                // Energy uses the stored actual kcal directly. The other nutrients are recomputed
                // as value-per-100 times grams times edible percent over 100. For example, protein
                // 20.0, 150 g and eatable 80.0 give 20/100*150*80/100 = 24.0 g.
                totalEnergy = totalEnergy + taskResponse.getTaskDetails().get(i).getActualKcolNumber(); //单位卡路里
                totalProtein = totalProtein  //蛋白质
                        + taskResponse.getTaskDetails().get(i).getFood().getProtein() / 100
                        * taskResponse.getTaskDetails().get(i).getActualNumber()
                        * taskResponse.getTaskDetails().get(i).getFood().getEatable() / 100;
                totalCarb = totalCarb //碳水化合物
                        + taskResponse.getTaskDetails().get(i).getFood().getCho() / 100
                        * taskResponse.getTaskDetails().get(i).getActualNumber()
                        * taskResponse.getTaskDetails().get(i).getFood().getEatable() / 100;
                totalFat = totalFat //脂肪
                        + taskResponse.getTaskDetails().get(i).getFood().getFat() / 100
                        * taskResponse.getTaskDetails().get(i).getActualNumber()
                        * taskResponse.getTaskDetails().get(i).getFood().getEatable() / 100;
                selectedChildren.add(childEntity);
            }

            foodAdapter.setData(selectedChildren);
            foodAdapter.notifyDataSetChanged();
        }
        // Kitchen entries with null kitchens are skipped. The rest count nutrients as per-unit
        // value times actualNumber, with no /100 scaling. For example, energy 300 and actualNumber
        // 2 add 600.
        if (taskResponse.getCentralKitchenList().size() > 0) { //中心厨房
            List<ChildEntity> entities = new ArrayList<>();
            for (TaskDetail taskDetail : taskResponse.getCentralKitchenList()) {
                if (taskDetail.getKitchens() != null) {
                    ChildEntity childEntity = new ChildEntity();
                    childEntity.setDietEntity(taskDetail.getKitchens());
                    childEntity.setFoodName(taskDetail.getKitchens().getName());
                    childEntity.setFoodNum(taskDetail.getNumber());
                    childEntity.setUnit(taskDetail.getUnit());
                    childEntity.setKaluli(taskDetail.getActualNumber() * taskDetail.getKitchens().getEnergy());

                    // Sets eatable to 100 on the shared DietEntity, so any per-100 edible formula
                    // applied to this entry counts the whole amount.
                    childEntity.getDietEntity().setEatable(100);
                    totalEnergy = totalEnergy + taskDetail.getKitchens().getEnergy() * taskDetail.getActualNumber();
                    totalProtein = totalProtein + taskDetail.getKitchens().getProtein() * taskDetail.getActualNumber();
                    totalCarb = totalCarb + taskDetail.getKitchens().getCho() * taskDetail.getActualNumber();
                    totalFat = totalFat + taskDetail.getKitchens().getFat() * taskDetail.getActualNumber();

                    entities.add(childEntity);
                    kitchenChildren.add(childEntity);
                }
            }
            orderAdapter.setData(entities);
            orderAdapter.notifyDataSetChanged();
            orderContentLayout.setVisibility(View.VISIBLE);
        } else {
            orderContentLayout.setVisibility(View.GONE);
        }
        // getDoctorComment must not be null; an empty comment shows the tip image instead.
        if (!taskResponse.getDoctorComment().isEmpty()) {
            tipBgImage.setVisibility(View.GONE);
            accessText.setVisibility(View.VISIBLE);
            accessText.setText(taskResponse.getDoctorComment());
        } else {
            tipBgImage.setVisibility(View.VISIBLE);
            accessText.setVisibility(View.GONE);
        }

        // Totals are shown at once, before the standard they are compared with has loaded.
        refreshNutritionText();

        // The result is handled in handleMessage under 10142 (standard) or 10143 (message text).
        new StandardFoodTask(handler, planId).load();
        // The cart bar starts hidden; it is shown once a center's goods load.
        shopCarBottomView = new ShopCarBottomView(this, handler, this);
        shopCarBottomView.setOrderType(mealCode);
        bottomLayout.removeAllViews();
        bottomLayout.addView(shopCarBottomView);
        shopCarBottomView.hideShopBottom();

        if (healthSpotReturn != null) {
            applySpotInfo(healthSpotReturn, 0, 10, true);
        } else {
            // A stored district name means a shop area was cached from the address picker; that
            // area is reused without a location fix.
            if (TextUtils.isEmpty(AppPrefs.getShopAname())) {
                startLocation();
            } else {
                latitude = AppPrefs.getShopLat();
                longitude = AppPrefs.getShopLng();
                provinceName = AppPrefs.getShopPname();
                cityName = AppPrefs.getShopCname();
                countryName = AppPrefs.getShopAname();
                addressText.setText(AppPrefs.getShopStreet());
                new Find4sListTask(this, handler, latitude, longitude, provinceName, cityName, countryName).request();
            }
        }

        // The kitchen tab is the default. Goods have not loaded yet, so this first call takes the
        // foodMainJson == null branch.
        showKitchenTab();
    }

    /**
     * 定位
     **/
    private void startLocation() {
        // The listener unregisters itself after the first fix that includes a province.
        locationClient = LocationHelper2.createClient(this);
        LocationHelper2.registerListener(locationClient, locationListener);
        LocationHelper2.startLocation(locationClient);
    }

    /**
     * 更新营养值文本
     **/
    private void refreshNutritionText() {
        // Each value is formatted to two decimals, e.g. 123.456 becomes "123.46".
        eatEnergyText.setText("能量" + String.format("%.2f", totalEnergy) + "kacl");
        eatProteinText.setText("蛋白质" + String.format("%.2f", totalProtein) + "g");
        eatFatText.setText("脂肪" + String.format("%.2f", totalFat) + "g");
        eatCarbText.setText("碳水化合物" + String.format("%.2f", totalCarb) + "g");
    }

    /**
     * 更新建议类型
     **/
    private void updateSuggestCategories(List<Categories> categoriesList) {
        // Chooses a greeting from the meal id, then joins the names of checked categories with
        // "、".
        StringBuffer buffer = new StringBuffer();

        if (taskResponse.getId().equals("1")) {
            suggestTipText.setText("  早上好! 按照“平衡膳食宝塔”均衡原则，推荐您今日早餐选择以下几种种类进行全面合理营养搭配:");
        } else if (taskResponse.getId().equals("3")) {
            suggestTipText.setText("  中午好! 按照“平衡膳食宝塔”均衡原则，推荐您今日午餐选择以下几种种类进行全面合理营养搭配:");
        } else if (taskResponse.getId().equals("5")) {
            suggestTipText.setText("  晚上好! 按照“平衡膳食宝塔”均衡原则，推荐您今日晚餐选择以下几种种类进行全面合理营养搭配:");
        }

        for (Categories categories : categoriesList) {
            if (categories.isChecked()) {
                buffer.append(categories.getName() + "、");
            }
        }

        // Drops the trailing separator: "A、B、" becomes "A、B". When nothing is checked, the
        // previous text stays.
        if (buffer.length() > 0) {
            suggestFoodText.setText(buffer.toString().substring(0, buffer.toString().length() - 1));
        }
    }

    /**
     * 显示无商家视图
     **/
    private void showEmptyShops() {
        // Resets everything tied to a center: delivery point (0,0), cart contents, goods and both
        // category lists, so nothing from a previous center remains.
        openTimeText.setVisibility(View.GONE);
        shopCarBottomView.hideShopBottom();
        noneLayout.setVisibility(View.VISIBLE);

        noneImage.setImageResource(R.drawable.food_list_none);
        shopCarBottomView.setDeliveryInfo(0, 0);

        //清理一下购物车
        shopCarBottomView.clearCart();
        shopAdapter.clearFoods();

        listViewSusLayout.setVisibility(View.GONE);
        goodsTypeListView.setVisibility(View.GONE);
    }

    /**
     * 显示商家信息和商品
     **/
    private void showFoodShops() {
        // Requires foodMainJson, and for non-empty goods also healthSpotReturn, to be set.
        if (foodMainJson.getFoodList().size() == 0) {  //没有商品
            noneLayout.setVisibility(View.VISIBLE);
            shopCarBottomView.showShopBottom();
            goodsTypeListView.setVisibility(View.GONE);
            noneImage.setImageResource(R.drawable.replace_kitchen);

            shopAdapter.clearFoods();
        } else {
            noneLayout.setVisibility(View.GONE);
            shopCarBottomView.showShopBottom();
            shopListView.setVisibility(View.VISIBLE);
            // getLat and getLng must be numeric strings, or parseDouble throws.
            shopCarBottomView.setShopId(healthSpotReturn.getSpotInfo().getUserId());
            shopCarBottomView.setDeliveryInfo(Double.parseDouble(healthSpotReturn.getSpotInfo().getLat()), Double.parseDouble(healthSpotReturn.getSpotInfo().getLng()));

            //先清空
            shopAdapter.clearFoods();
            // The adapter and cart are cleared before new goods load, so goods from a previously
            // shown center do not mix in.
            shopCarBottomView.clearCart();

            shopAdapter.setFoods(foodMainJson.getFoodList());

            //商品类型
            goodsTypeAdapter.clearGoods();
            // Both category adapters get the same data; the scroll code uses one index for both.
            goodsTypeAdapter.setGoods(foodMainJson.getData());
            goodsTypeAdapter.notifyDataSetChanged();

            goodsTypeSusAdapter.clearGoods();
            goodsTypeSusAdapter.setGoods(foodMainJson.getData());
            goodsTypeSusAdapter.notifyDataSetChanged();

            listViewSusLayout.setVisibility(View.GONE);
            goodsTypeListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置健康管理中心
     **/
    final void applySpotInfo(HealthSpotReturn healthSpotReturn, int page, int pageSize, Boolean isLoad) {
        // Only office-hour entries whose category equals mealType apply. If several match, the
        // last one decides the open-time text and whether goods can be edited. healthSpotReturn
        // here is the parameter; this.healthSpotReturn is the stored center.
        if (healthSpotReturn != null && healthSpotReturn.getSpotInfo().getOfficeHoursList() != null
                && healthSpotReturn.getSpotInfo().getOfficeHoursList().size() > 0) {
            for (SpotHoursVo spotHoursVo : healthSpotReturn.getSpotInfo().getOfficeHoursList()) {
                if (spotHoursVo.getCategory() == mealType) {
                    openTimeText.setVisibility(View.VISIBLE);
                    openTimeText.setText("营业时间：" + spotHoursVo.getStartTime() + "-" + spotHoursVo.getEndTime());
                    shopCarBottomView.showSpotHours(spotHoursVo, mealName);
                    if (spotHoursVo.isInSpotHours()) {
                        shopAdapter.setEditable(true);
                        shopAdapter.notifyDataSetChanged();
                    } else {
                        shopAdapter.setEditable(false);
                        shopAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        // isLoad forces a goods request for the given center even if it is already stored; the
        // parameter must then be non-null.
        if (isLoad) {
            shopCarBottomView.setShopId(healthSpotReturn.getSpotInfo().getUserId());
            shopCarBottomView.setDeliveryInfo(Double.parseDouble(healthSpotReturn.getSpotInfo().getLat()), Double.parseDouble(healthSpotReturn.getSpotInfo().getLng()));
            shopUserId = healthSpotReturn.getSpotInfo().getUserId();
            new LoadSpotGoodsTask(handler, shopUserId + "", mealIndex).request();
        }

        // A different user id (or no stored center) stores the new center and requests its goods,
        // with mealIndex picking the meal. The reply comes back as message 10138 or 10139. When
        // the center is the same and isLoad is false, nothing reloads.
        if (this.healthSpotReturn == null || healthSpotReturn.getSpotInfo().getUserId() != this.healthSpotReturn.getSpotInfo().getUserId()) {
            this.healthSpotReturn = healthSpotReturn;
            shopCarBottomView.setShopId(healthSpotReturn.getSpotInfo().getUserId());
            shopCarBottomView.setDeliveryInfo(Double.parseDouble(healthSpotReturn.getSpotInfo().getLat()), Double.parseDouble(healthSpotReturn.getSpotInfo().getLng()));
            shopUserId = healthSpotReturn.getSpotInfo().getUserId();
            new LoadSpotGoodsTask(handler, shopUserId + "", mealIndex).request();
        }
    }

    /**
     * 重新加载商家
     **/
    private void reloadShops() {
        // Requests the center list again for the current location fields, for example after the
        // address picker returns.
        new Find4sListTask(this, handler, latitude, longitude, provinceName, cityName, countryName).request();
    }

    /**
     * 显示中心厨房
     **/
    private void showKitchenTab() {
        // Marks the kitchen tab on both tab copies, then picks the goods view. With no data yet,
        // the empty view shows and the cart bar is hidden. With goods, the list, open time and
        // cart bar show. With an empty list, the empty view shows.
        kitchenIndicator.setVisibility(View.VISIBLE);
        kitchenIndicatorSus.setVisibility(View.VISIBLE);
        foodIndicator.setVisibility(View.INVISIBLE);
        foodIndicatorSus.setVisibility(View.INVISIBLE);
        kitchenTabLayout.setSelected(true);
        foodTabLayout.setSelected(false);
        kitchenTabSusLayout.setSelected(true);
        foodTabSusLayout.setSelected(false);
        kitchenLayout.setVisibility(View.VISIBLE);
        foodLayout.setVisibility(View.GONE);

        if (foodMainJson == null) {
            shopCarBottomView.hideShopBottom();
            noneLayout.setVisibility(View.VISIBLE);
        } else if (foodMainJson.getFoodList().size() > 0) {
            openTimeText.setVisibility(View.VISIBLE);
            shopCarBottomView.showShopBottom();
            shopListView.setVisibility(View.VISIBLE);
            noneLayout.setVisibility(View.GONE);
        } else {
            openTimeText.setVisibility(View.GONE);
            shopListView.setVisibility(View.GONE);
            noneLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示食材页
     **/
    private void showFoodTab() {
        // The food tab never shows the cart bar or the empty view; only the indicators, selection
        // and content layouts change.
        shopCarBottomView.hideShopBottom();
        kitchenIndicator.setVisibility(View.INVISIBLE);
        kitchenIndicatorSus.setVisibility(View.INVISIBLE);
        foodIndicator.setVisibility(View.VISIBLE);
        foodIndicatorSus.setVisibility(View.VISIBLE);

        noneLayout.setVisibility(View.GONE);
        foodTabLayout.setSelected(true);
        foodTabSusLayout.setSelected(true);
        kitchenTabLayout.setSelected(false);
        kitchenTabSusLayout.setSelected(false);
        kitchenLayout.setVisibility(View.GONE);
        foodLayout.setVisibility(View.VISIBLE);
    }

    /**
     * standardFood, passed to both nutrition screens, stays null until the standard has loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_more:
                Intent intent = new Intent(FoodPlanDetailActivity.this, NutritionalStandardActivity.class);
                intent.putExtra("entity", standardFood);
                startActivity(intent);
                break;
            case R.id.tv_eat_more:
                ArrayList<ChildEntity> childEntities = new ArrayList<>();
                Intent contrastIntent = new Intent(FoodPlanDetailActivity.this, NutritionalContrastActivity.class);
                // Own foods come first, then kitchen items, so kitchen entries follow the editable
                // ones in the combined list.
                childEntities.addAll(selectedChildren);
                if (kitchenChildren.size() > 0) {
                    childEntities.addAll(kitchenChildren);
                }
                contrastIntent.putExtra("list", childEntities);
                contrastIntent.putExtra("entity", standardFood);
                startActivity(contrastIntent);
                break;
            case R.id.tv_addfood:
                if (newStandardFood != null && newStandardFood.getStandardFood() != null) {
                    // Passes the energy still allowed, rounded to two places. For example, a
                    // standard of 600 and a total of 245.678 give 354.322, then round(35432.2) =
                    // 35432, which is 354.32. Before the standard loads, the click does nothing.
                    double standardKal = newStandardFood.getStandardFood().getEnergy() - totalEnergy;
                    double standKal = Math.round(standardKal * 100) / 100.0;
                    Intent plusIntent = new Intent(FoodPlanDetailActivity.this, SelectFoodTypeActivity.class);
                    plusIntent.putExtra("standard", standKal);
                    startActivity(plusIntent);
                }
                break;
            case R.id.rl_four:
                if (healthSpotLastResponse != null && healthSpotLastResponse.getList().size() > 0) {
                    // The dialog gets the centers and the current center name; the choice is
                    // handled by FourSAgencySelectListener.
                    FourSAgencyListDialogFragment dialogFragment = FourSAgencyListDialogFragment.newInstance(healthSpotLastResponse.getList(), fourNameText.getText().toString());
                    dialogFragment.show(getSupportFragmentManager(), FourSAgencyListDialogFragment.class.getSimpleName());
                    dialogFragment.setListener(new FourSAgencySelectListener(this));
                }
                break;
            case R.id.rlOperateTxt:
                submitFoodPlan();
                break;
            case R.id.ll_kitcfhen:
            case R.id.ll_kitcfhen_sus:
                showKitchenTab();
                break;
            case R.id.ll_food:
            case R.id.ll_food_sus:
                showFoodTab();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a new entry from the event. "add" appends it. Any other state replaces the entry at
     * getChild and applies only the change in weight and kcal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildEvent(ChildEvent childEvent) {
        DietEntity dietEntity = childEvent.getDietEntity();
        final int groupItem = childEvent.getGroup();
        final int childItem = childEvent.getChild();

        ChildEntity chil = new ChildEntity(false);
        chil.setFoodName(dietEntity.getName());
        chil.setFoodId(dietEntity.getId());
        chil.setKaluli(childEvent.getKaluli());
        chil.setFoodNum(childEvent.getWeight());

        chil.setFoodPic(childEvent.getPic());
        chil.setDietEntity(dietEntity);

        if (childEvent.getState().equals("add")) {

            // Energy is rounded to two decimals after each change; the other totals are not
            // rounded.
            totalEnergy = totalEnergy + childEvent.getKaluli();
            //保留小数点后两位
            totalEnergy = ImageLoaderUtil.round(totalEnergy, 2);
            totalProtein = totalProtein + childEvent.getWeight()
                    * dietEntity.getProtein() / 100 * dietEntity.getEatable() / 100;
            totalFat = totalFat + childEvent.getWeight()
                    * dietEntity.getFat() / 100 * dietEntity.getEatable() / 100;
            totalCarb = totalCarb + childEvent.getWeight()
                    * dietEntity.getCho() / 100 * dietEntity.getEatable() / 100;
            selectedChildren.add(chil);

            listView.setVisibility(View.VISIBLE);
            hasFoodText.setVisibility(View.GONE);

            foodAdapter.setData(selectedChildren);
            foodAdapter.notifyDataSetChanged();
        } else {
            // Delta form: new minus old contribution. For example, old weight 100, new 150,
            // protein 10.0 and eatable 100 add 50*10/100*100/100 = 5.0 g. The old values must be
            // read before set() replaces the entry, and getChild must be a valid index.
            totalEnergy = totalEnergy + childEvent.getKaluli() - selectedChildren.get(childEvent.getChild()).getKaluli();
            totalEnergy = ImageLoaderUtil.round(totalEnergy, 2);
            totalProtein = totalProtein + (childEvent.getWeight() - selectedChildren.get(childEvent.getChild()).getFoodNum())
                    * dietEntity.getProtein() / 100 * dietEntity.getEatable() / 100;
            totalFat = totalFat + (childEvent.getWeight()
                    - selectedChildren.get(childEvent.getChild()).getFoodNum())
                    * dietEntity.getFat() / 100 * dietEntity.getEatable() / 100;
            totalCarb = totalCarb
                    + (childEvent.getWeight() - selectedChildren.get(childEvent.getChild()).getFoodNum())
                    * dietEntity.getCho() / 100 * dietEntity.getEatable() / 100;
            selectedChildren.set(childEvent.getChild(), chil);

            foodAdapter.setData(selectedChildren);
            foodAdapter.notifyDataSetChanged();
        }
        refreshNutritionText();
    }

    /**
     * Sends the plan id with the user's own foods. With no own foods but some kitchen items, it
     * sends an empty food list. With neither, it asks the user to add food. Kitchen items never go
     * into the food list.
     */
    private void submitFoodPlan() {
        addFoodPojo = new FoodRecord();
        addFoodPojo.setId(planId);
        if (selectedChildren.size() > 0) {
            foodDetails.clear();
            for (int i = 0; i < selectedChildren.size(); i++) {
                ChildEntity childEntity = selectedChildren.get(i);
                FoodDetail detail = new FoodDetail();
                detail.setFoodNum(childEntity.getFoodNum());
                detail.setFoodId(childEntity.getFoodId());
                foodDetails.add(detail);
            }
            addFoodPojo.setFoods(foodDetails);
            new AddFoodRequest(FoodPlanDetailActivity.this, true, handler, addFoodPojo).request();
        } else if (kitchenChildren.size() > 0) {
            addFoodPojo.setFoods(new ArrayList<FoodDetail>());
            new AddFoodRequest(FoodPlanDetailActivity.this, true, handler, addFoodPojo).request();
        } else ToastUtil.showToast("请添加食物");
    }

    /**
     * Subtracts the item's contributions before removing it, because the formulas read the item
     * itself.
     */
    @Override
    public void onDelete(int item) {
        totalEnergy = totalEnergy - selectedChildren.get(item).getKaluli();
        totalEnergy = ImageLoaderUtil.round(totalEnergy, 2);
        // Same per-100 scaling as fillData. For example, protein 20.0, eatable 80.0 and 150 g
        // remove 24.0 g.
        totalProtein = totalProtein
                - (selectedChildren.get(item).getDietEntity().getProtein() / 100
                * selectedChildren.get(item).getDietEntity().getEatable() / 100
                * selectedChildren.get(item).getFoodNum());
        totalFat = totalFat
                - (selectedChildren.get(item).getDietEntity().getFat() / 100
                * selectedChildren.get(item).getDietEntity().getEatable() / 100
                * selectedChildren.get(item).getFoodNum());
        totalCarb = totalCarb
                - (selectedChildren.get(item).getDietEntity().getCho() / 100
                * selectedChildren.get(item).getDietEntity().getEatable() / 100
                * selectedChildren.get(item).getFoodNum());
        //防止出现负值
        if (totalEnergy < 0) totalEnergy = 0;
        // Clamping to zero keeps small rounding leftovers from showing as negative totals.
        if (totalProtein < 0) totalProtein = 0;
        if (totalFat < 0) totalFat = 0;
        if (totalCarb < 0) totalCarb = 0;

        selectedChildren.remove(item);
        foodAdapter.setData(selectedChildren);
        foodAdapter.notifyDataSetChanged();

        // hasFoodText stays hidden even when the list becomes empty.
        if (selectedChildren != null && selectedChildren.size() < 1) {
            hasFoodText.setVisibility(View.GONE);
        }
        refreshNutritionText();
    }


    /**
     * Opens the weight screen for an existing entry and passes the state "update" and the entry's
     * index.
     */
    @Override
    public void onItemClick(int childItem) {
        if (newStandardFood == null || newStandardFood.getStandardFood() == null) {
            return;
        }
        // The allowance excludes the item being edited. For example, standard 600, total 500 and
        // item 120 give 600 - (500 - 120) = 220. The cart bar's total is set to the same value.
        // Nothing happens until the standard has loaded.
        double selectedKal = Math.round((newStandardFood.getStandardFood().getEnergy() - (totalEnergy - selectedChildren.get(childItem).getKaluli())) * 100) / 100F;
        shopCarBottomView.setKaluoliTotal(selectedKal);
        Intent intent = new Intent(FoodPlanDetailActivity.this, SelectFoodWeightActivity.class);
        intent.putExtra("standard", selectedKal); //修改，选择的之外减去以前的
        intent.putExtra("state", "update");
        intent.putExtra("child", childItem);
        intent.putExtra("pic", selectedChildren.get(childItem).getFoodPic());
        intent.putExtra("entity", selectedChildren.get(childItem).getDietEntity());
        startActivity(intent);
    }

    /**
     * 添加购物车商品
     */
    private void addCartGoods(List<CartViewShopVo> list) {
        // Flattens each shop's goods into cart entries; the weight is truncated to int for the
        // heat field.
        for (CartViewShopVo cartViewShopVo : list) {
            for (CartViewShopGoods cartViewShopGoods : cartViewShopVo.getGoodsList()) {
                NavGoodContent content = new NavGoodContent();
                content.setSum(cartViewShopGoods.getGoodNumber());
                content.setGoodsId(cartViewShopGoods.getGoodId());
                content.setHeat((int) cartViewShopGoods.getWeight());
                content.setImgUrl(cartViewShopGoods.getGoodImg());
                content.setGoodsName(cartViewShopGoods.getGoodName());
                content.setPrice(cartViewShopGoods.getGoodPrice());
                shopCarBottomView.addGood(content);
            }
        }
    }

    /**
     * For the address picker, the chosen place becomes the location used for centers and delivery.
     * Without a returned intent, nothing changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ADDRESS && data != null) {
            boolean actuallyRefresh = data.getBooleanExtra("isadd", false);

            addressText.setText(data.getStringExtra("poiName"));
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
            provinceName = data.getStringExtra("pname");
            cityName = data.getStringExtra("cname");
            countryName = data.getStringExtra("aname");
            //只有当主动切换了某个小区之后才缓存
            if (actuallyRefresh) {
                // Cached only when "isadd" is true. Otherwise the cache is cleared, so the next
                // fillData finds no district name and starts a location fix.
                AppPrefs.setShopLat(latitude);
                AppPrefs.setShopLng(longitude);
                AppPrefs.setShopPname(provinceName);
                AppPrefs.setShopAname(countryName);
                AppPrefs.setShopCname(cityName);
                AppPrefs.setShopStreet(data.getStringExtra("poiName"));
            } else {
                AppPrefs.setShopLat(0);
                AppPrefs.setShopLng(0);
                AppPrefs.setShopPname("");
                AppPrefs.setShopAname("");
                AppPrefs.setShopCname("");
                AppPrefs.setShopStreet("");
            }
            shopCarBottomView.setDeliveryInfo(latitude, longitude);
            reloadShops();
        } else if (requestCode == 1315) {
            // For request 1315, location starts again only if the GPS provider is now enabled.
            if (((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                startLocation();
            }
        }
    }

    /**
     * Flies a dot from the tapped view to the cart's count view; both positions are window
     * coordinates.
     */
    public void startAnim(View view) {
        int start_location[] = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        int end_location[] = new int[2]; // 按钮运动最终位置

        view.getLocationInWindow(start_location);// 获取点击的按钮在屏幕的位置
        shopCarBottomView.getTv_sum().getLocationInWindow(end_location);// 获取购物车的按钮坐标
        animImage = new ImageView(this);
        animImage.setImageResource(R.drawable.point1);
        cartAnimHelper.flyView(this, animImage, start_location, end_location);

        cartAnimHelper.setListener(new FoodPlanDialogListener(this));
    }


    /**
     * Handles replies from the background tasks, keyed by msg.what; each case casts msg.obj to the
     * type that case expects.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 10246:  //服务商信息
                healthSpotLastResponse = (HealthSpotLastResponse) msg.obj;
                // The first center in the list becomes current. isLoad is false, so goods reload
                // only when its user id differs from the stored center.
                if (healthSpotLastResponse.getList() != null && healthSpotLastResponse.getList().size() > 0) {
                    fourNameText.setText(healthSpotLastResponse.getList().get(0).getSpotInfo().getSpotName());
                    applySpotInfo(healthSpotLastResponse.getList().get(0), 0, 10, false);
                } else {
                    // Clearing the stored center means the next center to arrive counts as new and
                    // loads its goods.
                    healthSpotReturn = null;
                    fourNameText.setText("暂无健康管理中心");
                    showEmptyShops();
                }
                break;
            case 10247:  //暂无服务商
                healthSpotReturn = null;
                showEmptyShops();
                break;
            case 10142: //营养标准
                newStandardFood = (NewStandardFood) msg.obj;
                // Without a standard food, the standard fields and allowance stay unset, and the
                // add-food and edit actions stay inert.
                if (newStandardFood.getStandardFood() != null) {
                    standardFood = newStandardFood.getStandardFood();
                    shopCarBottomView.setKaluoliTotal(newStandardFood.getStandardFood().getEnergy());
                    kcalTopText.setText("能量  " + newStandardFood.getStandardFood().getEnergy() + "kacl");
                    proteinTopText.setText("蛋白质  " + newStandardFood.getStandardFood().getProtein() + "g");
                    fatTopText.setText("脂肪  " + newStandardFood.getStandardFood().getFat() + "g");
                    carbTopText.setText("碳水化合物  " + newStandardFood.getStandardFood().getCho() + "g");
                    updateSuggestCategories(newStandardFood.getCategories());
                }
                break;
            case 10143:
                ToastUtil.showToast((String) msg.obj);
                break;
            case 10234://添加
                // The animation starts first, so its start point is read from the tapped view
                // before the cart changes.
                ShopTestEntity addEntity = (ShopTestEntity) msg.obj;
                startAnim(addEntity.getView());
                shopCarBottomView.addGood(addEntity.getEntity());
                break;
            case 10235://删除商品
                NavGoodContent entity = (NavGoodContent) msg.obj;
                shopCarBottomView.removeGood(entity);
                break;
            case 10138:
                // The cart bar gets the goods data before showFoodShops clears and refills the
                // cart.
                foodMainJson = (FoodMainJson) msg.obj; //获取商家的信息和商家售卖的商品列表
                shopCarBottomView.setFoodMainJson(foodMainJson);
                showFoodShops();

                break;
            case 10139:
                // On a goods load failure the lists are cleared and the message text is shown;
                // noneLayout's visibility is left as it was.
                shopCarBottomView.hideShopBottom();
                noneImage.setImageResource(R.drawable.replace_kitchen);
                shopAdapter.clearFoods();

                listViewSusLayout.setVisibility(View.GONE);
                goodsTypeListView.setVisibility(View.GONE);

                ToastUtil.showToast((String) msg.obj);
                break;
            case 10134:
                ImageLoaderUtil.refresh(this);
                finish();
                break;
            case 10135:
                String reson = (String) msg.obj;
                // Falls back to the default failure text when the reason is empty or null.
                ToastUtil.showToast(TextUtils.isEmpty(reson) ? getString(R.string.str_submit_failed) : (String) msg.obj);
                break;
        }
    }

    /**
     * 加减操作后的回调
     **/
    @Override
    public void onCartChanged() {
        // Refreshes all three adapters, so counts shown in the goods and category lists match the
        // cart.
        shopAdapter.notifyDataSetChanged();
        goodsTypeSusAdapter.notifyDataSetChanged();
        goodsTypeAdapter.notifyDataSetChanged();
    }

    public class AddressLocationListener extends BDAbstractLocationListener {

        /**
         * A null location or missing province counts as failure; the message then depends on
         * whether the GPS provider is enabled. On success, the listener unregisters before
         * requesting centers, so later fixes do not send more requests.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || location.getProvince() == null) {

                if (((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    addressText.setText("当前位置定位失败");
                } else {
                    locationDisabled = true;
                    addressText.setText("未开启定位");
                }
            } else {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                provinceName = location.getProvince();
                cityName = location.getCity();
                countryName = location.getDistrict();
                addressText.setText(location.getStreet());
                LocationHelper2.unregisterListener(locationClient, locationListener);
                new Find4sListTask(FoodPlanDetailActivity.this, handler, latitude, longitude,
                        provinceName, cityName, countryName).request();
            }
        }
    }

    /**
     * 显示提示对话框
     **/
    final void showTipDialog() {
        // The dialog can be dismissed by back or by touching outside it.
        TipDialog dialog = new TipDialog(FoodPlanDetailActivity.this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onScrollStateChanged(ObservableScrollViewNew view, int scrollState) {
        // For state 0, selects the category whose first row is nearest at or above the line below
        // the title and floating bars.
        switch (scrollState) {
            case 0:
                Log.i("OnScrollListener", "111111111111111111111111");
                // Leaves when no categories are loaded or no goods rows exist.
                if (goodsTypeAdapter.getCount() == 0 || shopListView.getChildCount() == 0)
                    return;
                // The line sits at 50 dp plus the status bar plus the floating header's height.
                int topHeight2 = DensityUtil.dp2px(this, 50) + ScreenUtil.getStatusBarHeight(this) + topSusLayout.getMeasuredHeight();
                int distance2 = 0;
                int index2 = 0;
                for (int index = 0; index < goodsTypeAdapter.getCount(); index++) {
                    GoodsMainNewResponse item = goodsTypeAdapter.getGoodsAt(index);
                    //获取该分类首个商品对应的视图
                    View v = shopListView.getChildAt(item.getBeginIndex());
                    int locations[] = new int[2];
                    v.getLocationInWindow(locations);
                    int currentDistance = (locations[1] - topHeight2);
                    // Distances grow down the list, so the loop stops at the first row below the
                    // line. For example, distances -300, -40 and +20 select index 1.
                    if (currentDistance > 0) break;
                    else if (index == 0) {
                        distance2 = currentDistance;
                    } else if (Math.abs(currentDistance) < Math.abs(distance2)) {
                        distance2 = currentDistance;
                        index2 = index;
                    }
                }

                // Both lists select by the same index, which relies on their having identical
                // data.
                goodsTypeAdapter.selectByTypeId(goodsTypeAdapter.getGoodsAt(index2).getTypeId());
                goodsTypeSusAdapter.selectByTypeId(goodsTypeSusAdapter.getGoodsAt(index2).getTypeId());

                break;
        }
    }

    @Override
    public void onScrolled(ObservableScrollViewNew view, boolean isInTouchMode, int l, int t, int oldl, int oldt) {
        // The floating tab bar shows once the inline tab bar reaches the title area (50 dp plus
        // the status bar).
        int topHeight = DensityUtil.dp2px(FoodPlanDetailActivity.this, 50) + ScreenUtil.getStatusBarHeight(this);
        int[] locationDuanWang = new int[2];
        topLayout.getLocationInWindow(locationDuanWang);
        if (locationDuanWang[1] <= topHeight) {
            topSusLayout.setVisibility(View.VISIBLE);
        } else topSusLayout.setVisibility(View.GONE);

        // Category syncing only runs once goods categories exist.
        if (foodMainJson == null || foodMainJson.getData() == null || foodMainJson.getData().size() == 0) {
            return;
        }

        int[] goodsTypeLocation = new int[2];
        goodsTypeListView.getLocationInWindow(goodsTypeLocation);
        if (goodsTypeLocation[1] <= topHeight + topSusLayout.getMeasuredHeight()) {
            // The floating category list and title show only on the kitchen tab, and only after
            // their inline counterparts pass under the floating header.
            if (kitchenLayout.getVisibility() == View.VISIBLE)
                listViewSusLayout.setVisibility(View.VISIBLE);
            else listViewSusLayout.setVisibility(View.GONE);
        } else listViewSusLayout.setVisibility(View.GONE);

        int bottomHeight = topHeight + topSusLayout.getMeasuredHeight();
        int[] shopListLocation = new int[2];
        shopListView.getLocationInWindow(shopListLocation);
        if (bottomHeight >= shopListLocation[1]) {
            if (kitchenLayout.getVisibility() == View.VISIBLE)
                foodTypeSusText.setVisibility(View.VISIBLE);
            else foodTypeSusText.setVisibility(View.GONE);
        } else foodTypeSusText.setVisibility(View.GONE);

        // Moves the floating title by at most one category per call: backward when the offset
        // decreases (oldt > t), forward otherwise.
        if (goodsTypeAdapter.getCount() > 0) {
            //向下滑动
            if (oldt > t) {
                Log.i("ZhangSan", "向下滑动");
                // At the first category, or off the kitchen tab, there is nothing to step back to.
                if (currentGoodsIndex <= 0 || kitchenLayout.getVisibility() != View.VISIBLE)
                    return;
                GoodsMainNewResponse currentItem = goodsTypeAdapter.getGoodsAt(currentGoodsIndex);
                onScrollUpTypeChanged(currentItem, bottomHeight);
            } else { //向上滑动
                Log.i("ZhangSan", "向上滑动");
                // At the last category, or off the kitchen tab, there is nothing to step forward
                // to.
                if (currentGoodsIndex == goodsTypeAdapter.getCount() - 1 || kitchenLayout.getVisibility() != View.VISIBLE) {
                    return;
                } else {
                    GoodsMainNewResponse nextItem = goodsTypeAdapter.getGoodsAt(currentGoodsIndex + 1);
                    onScrollDownTypeChanged(nextItem, currentGoodsIndex + 1, bottomHeight);
                }
            }
        }
    }

    /**
     * Slides the floating title up as the next category's first row enters the band under it. For
     * example, topHeight 200, title height 40 and a row at 220 give scrollTo(0, 20). Outside that
     * band the title returns to 0.
     */
    private void scrollNextTypeTitle(int topHeight) {
        GoodsMainNewResponse item = goodsTypeAdapter.getGoodsAt(currentGoodsIndex + 1);
        //获取该分类首个商品对应的视图
        View v = shopListView.getChildAt(item.getBeginIndex());
        int locations[] = new int[2];
        v.getLocationInWindow(locations);
        if (locations[1] < topHeight || locations[1] > topHeight + foodTypeSusText.getMeasuredHeight()) {
            foodTypeSusText.scrollTo(0, 0);
        } else {
            foodTypeSusText.scrollTo(0, topHeight + foodTypeSusText.getMeasuredHeight() - locations[1]);
        }
    }

    /**
     * Steps back one category once the current category's first row has moved down to the line or
     * below it. A row that is not a current child is ignored.
     */
    private void onScrollUpTypeChanged(GoodsMainNewResponse nextGoodsType, int topHeight) {
        View v = shopListView.getChildAt(nextGoodsType.getBeginIndex());
        if (v == null)
            return;
        int locations[] = new int[2];
        v.getLocationInWindow(locations);
        if (locations[1] >= topHeight) {
            currentGoodsIndex--;
            GoodsMainNewResponse type = goodsTypeAdapter.getGoodsAt(currentGoodsIndex);
            foodTypeSusText.setText(type.getTypeName());
        }
    }

    /**
     * Advances to the next category once its first row reaches the line; otherwise it shows the
     * current category's name again.
     */
    private void onScrollDownTypeChanged(GoodsMainNewResponse nextGoodsType, int nextIndex, int topHeight) {
        View v = shopListView.getChildAt(nextGoodsType.getBeginIndex());
        if (v == null)
            return;
        int locations[] = new int[2];
        v.getLocationInWindow(locations);
        if (locations[1] <= topHeight) {
            foodTypeSusText.setText(nextGoodsType.getTypeName());
            currentGoodsIndex = nextIndex;
        } else {
            GoodsMainNewResponse currentItem = goodsTypeAdapter.getGoodsAt(currentGoodsIndex);
            foodTypeSusText.setText(currentItem.getTypeName());
        }
    }

    /**
     * 供分类列表点击时滚动到对应分类
     **/
    static void scrollToGroup(FoodPlanDetailActivity activity, GoodsMainNewResponse item, int position) {
        // Static bridge, so helper classes in this package can start the private scroll on a given
        // activity.
        activity.scrollToGoodsGroup(item, position);
    }

    /**
     * Selects the category in both lists, then scrolls so its first row sits under the top bars.
     * For example, a row at y 900 and a topHeight of 300 scroll down by 600.
     */
    private void scrollToGoodsGroup(GoodsMainNewResponse item, int position) {
        goodsTypeAdapter.setSelectedIndex(position);
        goodsTypeSusAdapter.setSelectedIndex(position);
        //获取该分类首个商品对应的视图
        View v = shopListView.getChildAt(item.getBeginIndex());
        int locations[] = new int[2];
        v.getLocationInWindow(locations);
        // Unlike the scroll callbacks, this line uses the inline top layout's height, not the
        // floating header's.
        int topHeight = ScreenUtil.getStatusBarHeight(this) + topLayout.getMeasuredHeight() + DensityUtil.dp2px(this, 50);
        scrollView.smoothScrollBy(0, -(topHeight - locations[1]));
    }
}
