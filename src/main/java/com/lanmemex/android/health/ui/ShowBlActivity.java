/*
 * Shows a user's detail screen: a header with avatar, nickname and a short description above a
 * three-page ViewPager, with a tab row whose selection mirrors the current page. onCreate builds
 * the views and pages first, then starts a UserInfoTask with this activity's handler.
 * handleMessage then receives the user response, fills the header and passes the same object to
 * the health fragment. Tab clicks and pager swipes both go through the same three select methods,
 * so tab highlighting and indicators stay in step with the pager.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.adapter.PersonDetailAdapter;
import com.lanmemex.android.health.entity.BaseUserResponse;
import com.lanmemex.android.health.task.UserInfoTask;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Both the tab listener and the page listener call selectHealthTab, selectRecordTab and
 * selectFileTab, so these are the only places that change which page and tab are shown.
 */
public class ShowBlActivity extends BaseActivity implements View.OnClickListener{
	private List<Fragment> fragments = new ArrayList<>();
	private ViewPager viewPager;
    private LinearLayout healthTab, recordTab, fileTab;
	private View healthIndicator, recordIndicator, fileIndicator;
	private ImageView avatar;
	private TextView nameView, descView;
	private RelativeLayout avatarLayout;
	private ImageView superIcon;
	private HealthIndexFragment healthFragment;
	private RecomendFragment recommendFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_bl);
		// initView must run before loadUserInfo because bindUser and handleMessage write to views
		// and to healthFragment, which are only assigned here.
		initView();
		loadUserInfo();
	}

	private void initView() {
		initTitleBar();
		avatar = (ImageView) findViewById(R.id.ivAvatar);
		nameView = (TextView) findViewById(R.id.tv_name);
		descView = (TextView) findViewById(R.id.tvUserDes);
		healthTab = (LinearLayout) findViewById(R.id.ll_health);
		recordTab = (LinearLayout) findViewById(R.id.ll_record);
		fileTab = (LinearLayout) findViewById(R.id.ll_file);
		healthIndicator = findViewById(R.id.view_health);
		recordIndicator = findViewById(R.id.view_record);
		fileIndicator = findViewById(R.id.view_file);
		avatarLayout = (RelativeLayout) findViewById(R.id.rl_avatar);
		superIcon = (ImageView) findViewById(R.id.iv_super);
        healthTab.setOnClickListener(this);
        recordTab.setOnClickListener(this);
        fileTab.setOnClickListener(this);
        // initPages runs last because it may call a select method, which needs the tab and
        // indicator views found above.
        initPages();
    }

	private void initTitleBar() {
		((RelativeLayout) findViewById(R.id.rlBack))
				.setOnClickListener(this);
        ((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.str_blxx));
	}

	private String year;

    private void initPages(){
		// When the launching intent has no "year_key" extra, the literal "wu" is used as a default
		// marker, and the check below treats it as "no year".
		year = getIntent().getStringExtra("year_key");
		if (year == null) {
			year = "wu";
		}

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		healthFragment = new HealthIndexFragment();
		healthFragment.setActivity(this);
        // The year string goes only to the recommend fragment; the other two fragments are created
        // without it.
        recommendFragment = new RecomendFragment(year);
        recommendFragment.setActivity(this);
		RecordFragment record = new RecordFragment();

		fragments.add(healthFragment);
		fragments.add(recommendFragment);
		fragments.add(record);

		// The list order fixes the page indexes: 0 is health, 1 is recommend, 2 is record. The
		// select methods and onPageSelected rely on these numbers.
		PersonDetailAdapter adapter = new PersonDetailAdapter(getSupportFragmentManager(), fragments);
		// A limit of 2 on a three-page pager keeps every fragment attached, so moving between tabs
		// doesn't recreate pages.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());

		// With no year the first page opens; with a year the pager opens on index 1, the recommend
		// fragment.
		if (year.equals("wu")) {
			selectHealthTab();
		} else {
			selectRecordTab();
		}
    }

	private void loadUserInfo(){
		new UserInfoTask(this, handler).execute();
	}

	@Override
	public void doFinish() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.rlBack:
				doFinish();
				break;
            case R.id.ll_health:
                selectHealthTab();
                break;
            case R.id.ll_record:
                selectRecordTab();
                break;
            case R.id.ll_file:
                selectFileTab();
                break;
		}
	}

    /**
     * Each select method sets the pager item, shows exactly one indicator and marks exactly one
     * tab selected, so the three must be kept in sync if a page is added.
     */
    private void selectHealthTab(){
        viewPager.setCurrentItem(0);
        healthIndicator.setVisibility(View.VISIBLE);
        recordIndicator.setVisibility(View.INVISIBLE);
        fileIndicator.setVisibility(View.INVISIBLE);
        healthTab.setSelected(true);
        recordTab.setSelected(false);
        fileTab.setSelected(false);
    }

    private void selectRecordTab(){
		viewPager.setCurrentItem(1);
        healthIndicator.setVisibility(View.INVISIBLE);
        recordIndicator.setVisibility(View.VISIBLE);
        fileIndicator.setVisibility(View.INVISIBLE);
        healthTab.setSelected(false);
        recordTab.setSelected(true);
        fileTab.setSelected(false);
    }

    private void selectFileTab(){
		viewPager.setCurrentItem(2);
        healthIndicator.setVisibility(View.INVISIBLE);
        recordIndicator.setVisibility(View.INVISIBLE);
        fileIndicator.setVisibility(View.VISIBLE);
        healthTab.setSelected(false);
        recordTab.setSelected(false);
        fileTab.setSelected(true);
    }

	private class PageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrolled(int i, float v, int i1) {

		}

		@Override
		public void onPageSelected(int i) {
			// Indexes outside 0 to 2 are ignored, leaving the tab state as it was.
			if(i==0){
				selectHealthTab();
			}else if(i==1){
				selectRecordTab();
			}else if(i==2){
				selectFileTab();
			}
		}

		@Override
		public void onPageScrollStateChanged(int i) {

		}
	}

	private void bindUser(BaseUserResponse user){
        nameView.setText(user.getNickName());
        descView.setText(buildUserDesc(user));
        // The remote avatar is loaded only if the application instance exists and a head path is
        // present; otherwise the bundled default avatar is shown.
        if (null != RKApplication.app && !TextUtils.isEmpty(user.getHeadPath())) {
            ImageLoaderUtil.displayImage(user.getHeadPath(), avatar, RKApplication.app.getImageOptions());
        }else{
        	avatar.setImageResource(R.drawable.default_avatar);
        }

		// Super-user status is checked before topic-user status, so a user with both flags gets
		// the super ring background.
		if (user.isSuperUser()) {
			superIcon.setVisibility(View.GONE);
            avatarLayout.setBackgroundResource(R.drawable.super_circle);
        } else if (user.isTopicUser()) {
			superIcon.setVisibility(View.GONE);
            avatarLayout.setBackgroundResource(R.drawable.offical_circle);
        } else {
			superIcon.setVisibility(View.GONE);
            avatarLayout.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * Joins the non-empty parts with "/". For example, sex "M", age "30" and blood type "A" give
     * "M/30/A". With an empty sex and age "30" the result is "/30", and with every part empty it
     * is "".
     */
    private String buildUserDesc(BaseUserResponse user) {
        String des = "";
        if (!TextUtils.isEmpty(user.getSex())) {
            des = user.getSex();
        }
        if (!TextUtils.isEmpty(user.getAge())) {
            des += "/" + user.getAge();
        }
        if (user.getUserInfo() != null && !TextUtils.isEmpty(user.getUserInfo().getBloodType())) {
            des += "/" + user.getUserInfo().getBloodType();
        }
        return des;
    }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what){
			// Only messages whose what is 1002 are handled; obj is cast to BaseUserResponse
			// without a check, and any other value is left to the base class call above.
			case 1002:
				bindUser((BaseUserResponse) msg.obj);
				healthFragment.updateUserInfo((BaseUserResponse) msg.obj);
				break;
		}
	}
}
