package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.PersonDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoneyDetailActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private LinearLayout incomeTab;
    private LinearLayout withdrawTab;
    private View incomeLine;
    private View withdrawLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        initViews();
    }

    private void initViews() {
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        backLayout.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("明细");
        incomeTab = (LinearLayout) findViewById(R.id.ll_income);
        incomeTab.setSelected(true);
        incomeTab.setOnClickListener(this);
        withdrawTab = (LinearLayout) findViewById(R.id.ll_withdraw);
        withdrawTab.setOnClickListener(this);
        incomeLine = findViewById(R.id.view_one);
        withdrawLine = findViewById(R.id.view_two);
        initPager();
    }

    private void initPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(IncomeDetailFragment.newInstance());
        fragments.add(WithdrawRecordFragment.newInstance());
        this.viewPager = ((ViewPager) findViewById(R.id.viewpager));
        PersonDetailAdapter adapter = new PersonDetailAdapter(this.getSupportFragmentManager(), fragments);
        this.viewPager.setOffscreenPageLimit(1);
        this.viewPager.setCurrentItem(0);
        this.viewPager.setAdapter(adapter);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        showIncome();
                        break;
                    case 1:
                        showWithdraw();
                        break;
                }
            }
        });
    }

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity,MoneyDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                this.finish();
                break;
            case R.id.ll_income:
                showIncome();
                break;
            case R.id.ll_withdraw:
                showWithdraw();
                break;
        }
    }

    public void showIncome() {
        this.viewPager.setCurrentItem(0);
        incomeTab.setSelected(true);
        withdrawTab.setSelected(false);
        incomeLine.setVisibility(View.VISIBLE);
        withdrawLine.setVisibility(View.INVISIBLE);
    }


    public void showWithdraw() {
        this.viewPager.setCurrentItem(1);
        withdrawTab.setSelected(true);
        incomeTab.setSelected(false);
        incomeLine.setVisibility(View.INVISIBLE);
        withdrawLine.setVisibility(View.VISIBLE);
    }
}
