/*
 * Displays one meal's nutritional standards as pages of four nutrient rows, using a StandardFood
 * passed in the launching intent under "entity". onCreate binds the views, then loadData picks the
 * meal picture and heading and draws page 0. The left and right buttons move pageIndex between 0
 * and 4 and redraw through showPage. The titles array and the value array built in showPage share
 * one order, so each row pairs titles[i] with the matching StandardFood getter.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.StandardFood;

public class NutritionalStandardActivity extends BaseActivity implements
        View.OnClickListener {
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;

    /* 第一行标签 */
    private TextView firstLabel;
    /* 第二行标签 */
    private TextView secondLabel;
    /* 第三行标签 */
    private TextView thridLabel;
    /* 第四行标签 */
    private TextView fouthLabel;

    private TextView mealTitle;
    /* 第一行标准值 */
    private TextView firstStandard;
    /* 第二行标准值 */
    private TextView secondStandard;
    /* 第三行标准值 */
    private TextView thirdStandard;
    /* 第四行标准值 */
    private TextView fouthStandard;

    private ImageView mealImage;

    /**
     * Current page, kept in 0..4 by onClick; page n shows entries 4n to 4n+3.
     */
    private int pageIndex = 0;

    private StandardFood standardFood;

    /**
     * Nineteen labels in the same order as the values array in showPage; adding or reordering one
     * here needs the same change there and in the page bounds in showPage and onClick.
     */
    public static final String[] titles = {"能量(kcal)", "蛋白质(g)", "脂肪(g)", "碳水化合物(g)",
            "膳食纤维(g)", "维生素A(μ\u0261Re)", "维生素B1(mg)", "维生素B2(mg)", "烟酸(mg)",
            "维生素E(mg)", "维生素C(mg)", "胆固醇(mg)", "钙(mg) ", "钾(mg)", "钠(mg)",
            "镁(mg)", "铁(mg)", "锌(mg)", "硒(μ\u0261)"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutritional_standard);
        initViews();
        loadData();
    }

    private void initViews() {
        initTitleBar();
        mealImage = (ImageView) findViewById(R.id.iv_top);
        leftLayout = (RelativeLayout) findViewById(R.id.rlLeft);
        rightLayout = (RelativeLayout) findViewById(R.id.rlRight);

        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        firstLabel = (TextView) findViewById(R.id.tv_first);
        secondLabel = (TextView) findViewById(R.id.tv_second);
        thridLabel = (TextView) findViewById(R.id.tv_third);
        fouthLabel = (TextView) findViewById(R.id.tv_fouth);
        mealTitle = (TextView) findViewById(R.id.tv_name);
        firstStandard = (TextView) findViewById(R.id.tv_bzfirst);
        secondStandard = (TextView) findViewById(R.id.tv_bzsecond);
        thirdStandard = (TextView) findViewById(R.id.tv_bzthird);
        fouthStandard = (TextView) findViewById(R.id.tv_bzfourth);

    }

    private void initTitleBar() {
        RelativeLayout layoutBack = (RelativeLayout) findViewById(R.id.rlBack);
        layoutBack.setOnClickListener(this);

        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText(getString(R.string.str_ysbz));
    }

    private void loadData() {
        standardFood = (StandardFood) getIntent().getSerializableExtra(
                "entity");
        // Without the extra nothing is drawn, so the layout's defaults stay on screen.
        if (standardFood != null) {
            // Only the ids "1", "2" and "3" choose a picture and heading; any other id keeps the
            // layout's defaults but still shows the values.
            if (standardFood.getNameId().equals("1")) {
                mealImage.setImageResource(R.drawable.zao_can);
                mealTitle.setText("早餐营养标准");
            } else if (standardFood.getNameId().equals("2")) {
                mealImage.setImageResource(R.drawable.wu_can);
                mealTitle.setText("午餐营养标准");
            } else if (standardFood.getNameId().equals("3")) {
                mealImage.setImageResource(R.drawable.wan_can);
                mealTitle.setText("晚餐营养标准");
            }
            showPage(pageIndex);
        }
    }

    private void showPage(int index) {
        if (standardFood != null) {
            double[] values = new double[]{standardFood.getEnergy(),
                    standardFood.getProtein(), standardFood.getFat(),
                    standardFood.getCho(), standardFood.getDf(),
                    standardFood.getVa(), standardFood.getVb1(),
                    standardFood.getVb2(), standardFood.getVb3(),
                    standardFood.getVe(), standardFood.getVc(),
                    standardFood.getChol(), standardFood.getCa(),
                    standardFood.getKa(), standardFood.getNa(),
                    standardFood.getMg(), standardFood.getFe(),
                    standardFood.getZn(), standardFood.getSe()};
            // First array index of the page, e.g. page 2 starts at 8 and shows entries 8 to 11.
            int tag = index * 4;
            firstLabel.setText(titles[tag]);
            secondLabel.setText(titles[tag + 1]);
            thridLabel.setText(titles[tag + 2]);

            // Only the last page is short: page 4 starts at 16, so entries 16, 17 and 18 fill
            // three rows, and the fourth row is blanked because index 19 would be past the end of
            // both arrays.
            if (tag + 3 <= 18) {
                fouthLabel.setText(titles[tag + 3]);
                // Concatenating a double with a string always shows a decimal part, so 12 appears
                // as "12.0".
                fouthStandard.setText("" + values[tag + 3]);
            } else {
                fouthLabel.setText("");
                fouthStandard.setText("");
            }

            firstStandard.setText("" + values[tag]);
            secondStandard.setText("" + values[tag + 1]);
            thirdStandard.setText("" + values[tag + 2]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
                // This guard keeps pageIndex from going below the first page.
                if (pageIndex > 0) {
                    pageIndex--;
                    showPage(pageIndex);

                }
                break;
            case R.id.rlRight:
                // 4 is the last page because 19 entries at four rows per page need five pages (0
                // to 4).
                if (pageIndex < 4) {
                    pageIndex++;
                    showPage(pageIndex);

                }
                break;
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
