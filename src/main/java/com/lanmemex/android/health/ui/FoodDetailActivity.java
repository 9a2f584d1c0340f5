/*
 * Shows the details of one food package, whose data arrives after the screen is built. onCreate
 * inflates the layout, binds the views, sizes the top spacer and then starts a FoodDetailTask with
 * the "id" extra and the handler field. handleMessage reacts to what 1002 by storing msg.obj as
 * goods and calling showGoods. showGoods fills the text, up to five nutrition rows, and an image
 * pager with one dot indicator per image. Clicking "more" lists every nutrition row once, the up
 * arrow hides the spacer, and back or close finish with a slide-down animation.
 */
package com.lanmemex.android.health.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.db.LibFoodPo;
import com.lanmemex.android.health.entity.ReMobileGoodsVo;
import com.lanmemex.android.health.task.FoodDetailTask;
import com.lanmemex.android.health.ui.view.FoodDetailImageView;
import com.lanmemex.android.health.util.DensityUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ScreenUtil;
import com.lanmemex.android.health.util.WindowUtil;

/**
 * 功能描述：套餐详情
 *
 */

public class FoodDetailActivity extends BaseActivity implements View.OnClickListener, MessageCallback {
    /**
     * Package-private, unlike most view fields, so other classes in this package such as the
     * scroll and touch listeners can reach it.
     */
    RelativeLayout topLayout;
    TextView titleView;
    private TextView nameView;
    private TextView typeView;
    private TextView introView;
    TextView energyView;
    private TextView priceView;
    private TextView countView;
    private TextView detailView;
    private TextView moreView;
    private LinearLayout nutritionLayout;
    private LinearLayout bottomLayout;
    private LinearLayout contentLayout;

    /**
     * True while the nutrition list shows at most five rows; the first "more" click sets it false,
     * so the expansion happens only once.
     */
    private boolean expanded = true;

    //图片指示位置容器
    private LinearLayout indicatorLayout;
    //图片指示位置
    private ImageView[] indicators;
    private ViewPager imagePager;
    private ImagePagerAdapter pagerAdapter;
    private ScrollView scrollView;

    //浮层显示区域
    View showView;
    ImageView upImage;

    private ColorDrawable rootBackground;
    /**
     * Alpha on the 0 to 255 scale, so 150 leaves the root background partly see-through.
     */
    private int dimAlpha = 150;
    View dimView;
    ImageView backImage;
    ImageView closeImage;

    /**
     * Computed once per instance from the application context; 120dp becomes 360px at density 3.
     */
    int thumbSize = DensityUtil.dp2px(RKApplication.app, 120);


    float scale;
    //按下时的Y坐标
    float touchDownY;

    private ReMobileGoodsVo goods;
    private String foodId;
    private static final int SCROLL_DISTANCE = 300;
    private static final int HEADER_GAP = 23;
    private static final int FOOTER_GAP = 23;
    private static final int TITLE_SIZE = 12;
    private static final int SUBTITLE_SIZE = 13;
    private static final int ICON_SIZE = 32;
    private static final int ITEM_HEIGHT = 60;
    private static final int MARGIN_LARGE = 32;
    private static final int MARGIN_SMALL = 25;
    private static final int BUTTON_SIZE = 32;
    /**
     * Height in pixels given to showView by adjustShowViewHeight.
     */
    private int topGap;
    /**
     * Full measured height of the three energy text segments, while energyView itself is kept at
     * ITEM_HEIGHT.
     */
    int detailHeight;

    /**
     * View.setOnScrollChangeListener, called in initViews, exists only from API 23 (M), hence the
     * annotation here and on initViews.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, because every findViewById there needs the inflated layout.
        setContentView(R.layout.food_detail_activity);
        //手机态栏透明
        WindowUtil.setTranslucentStatus(getWindow());
        initViews();
        // Runs after initViews, so the views are bound before any result reaches showGoods.
        loadFoodDetail();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initViews() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        // The cast requires ll_root's background to be a plain ColorDrawable; any other drawable
        // throws ClassCastException here.
        rootBackground = (ColorDrawable) ((LinearLayout) findViewById(R.id.ll_root)).getBackground();
        rootBackground.setAlpha(dimAlpha);
        dimView = findViewById(R.id.view_dim);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        contentLayout = findViewById(R.id.ll_content);
        bottomLayout = findViewById(R.id.ll_bottom);
        backImage = (ImageView) findViewById(R.id.iv_back);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top_layout);
        // The header starts transparent with the back icon and title hidden, leaving only the
        // rlBack area to take clicks.
        topLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        topLayout.setAlpha(1);
        backImage.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setVisibility(View.GONE);
        nameView = (TextView) findViewById(R.id.tv_food_name);
        typeView = findViewById(R.id.tv_food_type);
        introView = (TextView) findViewById(R.id.tv_food_introduce);
        energyView = (TextView) findViewById(R.id.tv_food_engry);
        priceView = (TextView) findViewById(R.id.tv_food_price);
        countView = (TextView) findViewById(R.id.tv_food_count);
        detailView = findViewById(R.id.tv_food_detail);
        nutritionLayout = (LinearLayout) findViewById(R.id.ll_content_one);
        imagePager = (ViewPager) findViewById(R.id.advViewPager);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicatorLayout);
        moreView = (TextView) findViewById(R.id.tv_more);
        moreView.setOnClickListener(this);

        closeImage = (ImageView) findViewById(R.id.iv_close);
        closeImage.setOnClickListener(this);
        //展开按钮
        upImage = (ImageView) findViewById(R.id.iv_up);
        upImage.setOnClickListener(this);
        showView = findViewById(R.id.view_show);
        // Both listeners get this activity so they can read and change the package-private fields
        // above.
        scrollView.setOnScrollChangeListener(new FoodDetailScrollListener(this));
        scrollView.setOnTouchListener(new FoodDetailTouchListener(this));
        adjustShowViewHeight();
    }


    /**
     * Fills the screen height not taken by a 552dp content block or the status bar; for example
     * 1920px, with 552dp as 1656px and a 72px status bar, gives topGap 192.
     */
    private void adjustShowViewHeight(){
        int pixHei = getResources().getDisplayMetrics().heightPixels;
        Log.d("FoodDetailActivity","heightPixels  "+pixHei);
        topGap = pixHei - DensityUtil.dp2px(this,552) - ScreenUtil.getStatusBarHeight(this);
        Log.d("FoodDetailActivity","topGap  "+topGap);
        ViewGroup.LayoutParams layoutParams = showView.getLayoutParams();
        layoutParams.height = topGap;
        showView.setLayoutParams(layoutParams);

    }

    private void loadFoodDetail() {
        // A missing extra gives null, which is passed to the task unchanged.
        foodId = getIntent().getStringExtra("id");
        FoodDetailTask foodDetailTask = new FoodDetailTask(handler, foodId);
        foodDetailTask.loadFoodDetail();
    }

    /**
     * 展示套餐详情
     */
    private void showGoods() {
        // With no goods nothing is drawn, and the views keep their layout defaults.
        if (goods != null) {
            titleView.setText(goods.getGoodsName());
            nameView.setText(goods.getGoodsName());
            if (TextUtils.isEmpty(goods.getGoodsType())) {
                typeView.setVisibility(View.GONE);
            } else {
                typeView.setVisibility(View.VISIBLE);
                typeView.setText(goods.getGoodsType());
            }
            // The formatted price gets a full-width yen sign in front.
            priceView.setText(("￥"+ImageLoaderUtil.formatPrice(goods.getPrice())));
            introView.setText(goods.getTitle());
            energyView.setText(goods.getHeatWeight() + "\n" + goods.getPackageDetial() + "\n" + goods.getFoodMaterialDetial()+"\n");
            // Uses introView's paint rather than energyView's, and a width 24dp narrower than the
            // screen.
            detailHeight = measureContentHeight(introView,goods.getHeatWeight(), goods.getPackageDetial(),goods.getFoodMaterialDetial(),ScreenUtil.getScreenWidth(this) - DensityUtil.dp2px(this,24));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // energyView is held at 60dp whatever its content, so text beyond that height is
            // hidden while detailHeight records the full size.
            lp.height = DensityUtil.dp2px(this,ITEM_HEIGHT);
            energyView.setLayoutParams(lp);
            countView.setText(goods.getCount() + "人选过");
            detailView.setText(goods.getGoodsDetail());
            nutritionLayout.removeAllViews();
            // Draws at most five rows: a list of 8 gives 5 rows and a list of 3 gives 3; the list
            // must not be null.
            for (int i = 0; i < (goods.getNutitionList().size() > 5 ? 5 : goods.getNutitionList().size()); i++) {
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.food_detail_item, null);
                TextView nameText = view.findViewById(R.id.tv_name);
                TextView numText = view.findViewById(R.id.tv_num);
                nameText.setText(((LibFoodPo) goods.getNutitionList().get(i)).getName());
                // The shown value is the number string with the getNuit text appended directly
                // after it.
                numText.setText(((LibFoodPo) goods.getNutitionList().get(i)).getNumberString() + ((LibFoodPo) goods.getNutitionList().get(i)).getNuit());
                nutritionLayout.addView(view);
            }

            if (goods.getImgUrlList() != null && goods.getImgUrlList().size() > 0) {
                // The array is filled before the adapter is made, because the adapter's getCount
                // reads its length.
                imageViews = new FoodDetailImageView[goods.getImgUrlList().size()];
                int index = 0;
                for (String url : goods.getImgUrlList()) {
                    imageViews[index] = new FoodDetailImageView(this, url);
                    index++;
                }
                pagerAdapter = new ImagePagerAdapter();
                imagePager.setAdapter(pagerAdapter);
                imagePager.setCurrentItem(0);
                imagePager.setOnPageChangeListener(new PageChangeListener());
                // Setting the limit to the image count keeps every page attached, so the prebuilt
                // image views are seldom removed and re-added.
                imagePager.setOffscreenPageLimit(goods.getImgUrlList().size());
                indicatorLayout.removeAllViews();
                indicators = new ImageView[goods.getImgUrlList().size()];
                // A single image needs no position dots, so the indicator row is hidden, though
                // its one dot is still built below.
                if (goods.getImgUrlList().size() <= 1) {
                    indicatorLayout.setVisibility(View.GONE);
                } else {
                    indicatorLayout.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < indicators.length; i++) {
                    ImageView image = new ImageView(this);
                    // Each dot is 7dp square with weight 1; the leftMargin below is 10 raw pixels,
                    // not dp.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            DensityUtil.dp2px(this, 7), DensityUtil.dp2px(this, 7), 1.0f);

                    if (i != 0) {
                        params.leftMargin = 10;
                    }
                    image.setScaleType(ImageView.ScaleType.CENTER);
                    image.setLayoutParams(params);
                    indicators[i] = image;
                    if (i == 0) {
                        indicators[i].setBackgroundResource(R.drawable.indicator_select);
                    } else {
                        indicators[i].setBackgroundResource(R.drawable.indicator_normal);
                    }
                    indicatorLayout.addView(image);
                }

            }
        }
    }

    /**
     * Marks only the dot at index as selected; indicators must already exist, which holds because
     * the page listener is set only when images were loaded.
     */
    private void updateIndicators(int index) {
        for (int i = 0; i < indicators.length; i++) {
            if (i == index) {
                indicators[i].setBackgroundResource(R.drawable.indicator_select);
            } else {
                indicators[i].setBackgroundResource(R.drawable.indicator_normal);
            }
        }
    }

    @Override
    public void doFinish() {
        super.doFinish();
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.to_bottom_2);
    }

    /**
     * 动态测量高度
     * @param textView 要测量的textView
     * @param heatWeight 第一段文字
     * @param packageDetail 第二段文字
     * @param materialDetail 第三段文字
     * @param width 测量宽度
     * @return 三段文字的总高度
     */
    public int measureContentHeight(TextView textView, String heatWeight, String packageDetail, String materialDetail, int width){
        // Each segment is laid out on its own with a line spacing multiplier of 1 plus 8dp extra
        // per line; the three heights are summed and 16dp is added.
        TextPaint paint = textView.getPaint();
        StaticLayout layout = new StaticLayout(heatWeight, paint, width, Layout.Alignment.ALIGN_NORMAL, 1F, DensityUtil.dp2px(this,8), false);
        StaticLayout layout1 = new StaticLayout(packageDetail, paint, width, Layout.Alignment.ALIGN_NORMAL, 1F, DensityUtil.dp2px(this,8), false);
        StaticLayout layout2 = new StaticLayout(materialDetail, paint, width, Layout.Alignment.ALIGN_NORMAL, 1F, DensityUtil.dp2px(this,8), false);
        int height = layout.getHeight() + layout1.getHeight() + layout2.getHeight()+DensityUtil.dp2px(this,16);
        return height;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.iv_close:
                doFinish();
                break;
            case R.id.tv_more:
                // Requires goods, because before the data arrives there is no list to expand.
                if (expanded && goods != null) {
                    expanded = false;
                    moreView.setVisibility(View.GONE);
                    nutritionLayout.removeAllViews();
                    // Rebuilds the list from scratch without the five-row cap, after the
                    // removeAllViews above.
                    for (int i = 0; i < goods.getNutitionList().size(); i++) {
                        View view1 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.food_detail_item, null);
                        TextView nameText = view1.findViewById(R.id.tv_name);
                        TextView numText = view1.findViewById(R.id.tv_num);
                        nameText.setText(((LibFoodPo) goods.getNutitionList().get(i)).getName());
                        numText.setText(((LibFoodPo) goods.getNutitionList().get(i)).getNumberString() + ((LibFoodPo) goods.getNutitionList().get(i)).getNuit());
                        nutritionLayout.addView(view1);
                    }
                }
                break;
            case R.id.iv_up:
                // Hiding the spacer lets the content move up to fill the space; nothing in this
                // class shows it again.
                showView.setVisibility(View.GONE);
                upImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 1002 is handled, and other codes are ignored; msg.obj must be a
        // ReMobileGoodsVo or the cast throws.
        switch (msg.what) {

            case 1002:
                goods = (ReMobileGoodsVo) msg.obj;
                showGoods();
                break;

        }
    }

    /**
     * Built by showGoods and read only by ImagePagerAdapter, which holds the same instances and
     * never creates views itself.
     */
    private FoodDetailImageView[] imageViews;

    /**
     * 图片适配器
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Safe only after showGoods fills the array; the adapter is set only then.
            return imageViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Removes the page view from the pager, and instantiateItem adds the same instance back
         * when the page is needed again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * The View overload is reached through the support library's default
         * instantiateItem(ViewGroup, int), which delegates to it.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(imageViews[position]);
            return imageViews[position];
        }
    }

    /**
     * ViewPager滑动监听
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            //取消过渡动画
            imagePager.setCurrentItem(position, false);
            updateIndicators(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }


}
