/*
 * Hosts the circle screen: two tabs over a ViewPager, with AttentionFragment at index 0 and
 * DongTaiFragment at index 1. The health tab is selected on entry. Tab clicks and page swipes both
 * end in selectAttentionTab or selectHealthTab, which move the pager and update the indicators and
 * selected states together. The top bar opens AddDongTaiActivity for signed-in users, and a cancel
 * button appears only when the launching intent carries a "type" extra.
 */
package com.lanmemex.android.health.ui;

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
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子
 * 内部Tab Activity
 */
public class NewQuanZiActivity extends BaseActivity implements View.OnClickListener{

    private TextView attentionTab, healthTab;
    private LinearLayout healthTabLayout, attentionTabLayout;
    private View attentionIndicator, healthIndicator;
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private RelativeLayout addDongTaiButton;
    private String entryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_quanzi);
        initStatusBarView();
        initViews();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the Umeng share library, so share flows started from the hosted
        // pages can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        initTopBar();
        attentionTab = (TextView) findViewById(R.id.tv_attention);
        healthTab = (TextView) findViewById(R.id.tv_health);
        healthTabLayout = (LinearLayout) findViewById(R.id.ll_health);
        attentionTabLayout = (LinearLayout) findViewById(R.id.ll_attention);
        healthIndicator = findViewById(R.id.view_health);
        attentionIndicator = findViewById(R.id.view_attention);
        healthTabLayout.setOnClickListener(this);
        attentionTabLayout.setOnClickListener(this);
        initViewPager();
    }

    private void initTopBar() {
        addDongTaiButton = (RelativeLayout) findViewById(R.id.rlAddDongTai);
        addDongTaiButton.setOnClickListener(this);
        Intent intent = getIntent();
        entryType = intent.getStringExtra("type");
        // Any non-null "type" extra, whatever its value, shows the cancel button, which closes the
        // screen.
        if(entryType != null){
            RelativeLayout cancelButton = (RelativeLayout) findViewById(R.id.rlCancel);
            cancelButton.setOnClickListener(this);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The order of these additions must match PAGE_ATTENTION (0) and PAGE_HEALTH (1) in
        // QuanZiPageListener.
        fragments.add(new AttentionFragment());
        fragments.add(new DongTaiFragment());
        PersonDetailAdapter adapter = new PersonDetailAdapter(getSupportFragmentManager(), fragments);
        // A limit of 1 keeps the one neighbouring page alive, so with two pages both fragments
        // stay built.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new QuanZiPageListener());
        //选中第二个tab
        selectHealthTab();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.ll_health:
                selectHealthTab();
                break;
            case R.id.ll_attention:
                selectAttentionTab();
                break;
            case R.id.rlCancel:
                finish();
                break;
            case R.id.rlAddDongTai:
                // Signed-out users are sent to login and the compose screen is not opened.
                if (!ImageLoaderUtil.isLoggedIn()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent(this, AddDongTaiActivity.class);
                // Opens the compose screen with an empty "id" and a "type" of "0".
                intent.putExtra("id", "");
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
        }
    }

    /**
     * 选择第一个tab
     */
    private void selectAttentionTab() {
        viewPager.setCurrentItem(QuanZiPageListener.PAGE_ATTENTION);
        attentionIndicator.setVisibility(View.VISIBLE);
        healthIndicator.setVisibility(View.INVISIBLE);
        healthTabLayout.setSelected(false);
        attentionTabLayout.setSelected(true);
    }

    /**
     * 选择第二个tab
     */
    private void selectHealthTab() {
        viewPager.setCurrentItem(QuanZiPageListener.PAGE_HEALTH);
        // Hides the attention indicator with GONE, so it takes no layout space, whereas
        // selectAttentionTab hides the health indicator with INVISIBLE, which keeps its space.
        attentionIndicator.setVisibility(View.GONE);
        healthIndicator.setVisibility(View.VISIBLE);
        healthTabLayout.setSelected(true);
        attentionTabLayout.setSelected(false);
    }

    /**
     * tab切换监听
     */
    private class QuanZiPageListener implements ViewPager.OnPageChangeListener {
        /**
         * 各个页面索引
         */
        static final int PAGE_ATTENTION = 0;
        static final int PAGE_HEALTH = 1;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageSelected(int position) {
            // A swipe reaches the same method a tab click does, so the indicators follow the page
            // whichever way it was changed.
            if (position == PAGE_ATTENTION) {
                selectAttentionTab();
            }else if (position == PAGE_HEALTH){
                selectHealthTab();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}
