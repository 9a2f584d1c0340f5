/*
 * Builds a header view with three avatar slots and a clickable ranking area, inflating its layout
 * into itself when built with an Activity and a Handler. Construction also starts a JkPhbTask with
 * the caller's handler, so the ranking data goes to that handler's owner rather than to this view.
 * That owner then passes the JkPhb entity to showRanking, which fills slots one to three from the
 * first three users of its list. A tap on the ranking area opens the login screen for a user who
 * is not logged in, and the ranking list otherwise.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.JkPhb;
import com.lanmemex.android.health.task.JkPhbTask;
import com.lanmemex.android.health.util.ImageLoaderUtil;

public class DongTaiHeaderView extends LinearLayout implements View.OnClickListener{
	
	/**
	 * Kept for inflation and for starting activities, since the superclass only receives the
	 * application context.
	 */
	private Activity activity;
	private CircleImageView avatarOne,avatarTwo,avatarThree;
	private ImageView superBadgeOne,superBadgeTwo,superBadgeThree;
	private RelativeLayout jkpmLayout,avatarOneLayout,avatarTwoLayout,avatarThreeLayout;
	/**
	 * Handed straight to JkPhbTask and never read by this view itself.
	 */
	private Handler  handler;
	
	public DongTaiHeaderView(Context context) {
		super(context);
	}
	
	public DongTaiHeaderView(Activity activity,Handler handler) {
		// The LinearLayout is built on the application context, while the layout is inflated with
		// the activity held in the field.
		this(activity.getApplicationContext());
		this.activity = activity;
		this.handler = handler;
		initViews();
	}
	
	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Passing this with attachToRoot true makes the returned view the header itself, so the
		// lookups below search its inflated children.
		View layout = inflater.inflate(R.layout.dongtai_headerview, this, true);
		
		jkpmLayout = (RelativeLayout) layout.findViewById(R.id.rlJkpm);
		avatarOne = (CircleImageView) layout.findViewById(R.id.iv_head_one);
		avatarTwo = (CircleImageView) layout.findViewById(R.id.iv_head_two);
		avatarThree = (CircleImageView) layout.findViewById(R.id.iv_head_three);
		avatarOneLayout = (RelativeLayout) layout.findViewById(R.id.rl_avatar_one);
		superBadgeOne = (ImageView) layout.findViewById(R.id.iv_super_one);
		avatarTwoLayout = (RelativeLayout) layout.findViewById(R.id.rl_avatar_two);
		superBadgeTwo = (ImageView) layout.findViewById(R.id.iv_super_two);
		avatarThreeLayout = (RelativeLayout) layout.findViewById(R.id.rl_avatar_three);
		superBadgeThree = (ImageView) layout.findViewById(R.id.iv_super_three);
		
		jkpmLayout.setOnClickListener(this);
		
		// A request is started each time a header is constructed, and the caller's handler must be
		// set before initViews runs.
		JkPhbTask task = new JkPhbTask(handler);
		task.execute();
		
	}
	
	/**
	 * Does nothing when the entity or its user list is null. Slots past the end of the list get
	 * the default avatar and a transparent frame. For example, a two-user list shows two images,
	 * and slot three is default and transparent.
	 */
	public void showRanking(JkPhb entity){
		if(entity != null && entity.getUserList() != null){
			// Loads a remote image only when the application instance exists, the index is in
			// range and the head path is non-empty; otherwise the default avatar is set.
			if(RKApplication.app != null && entity.getUserList().size()>0 && !TextUtils.isEmpty(entity.getUserList().get(0).getHeadPath()))
				ImageLoaderUtil.displayImage(entity.getUserList().get(0).getHeadPath(), avatarOne, RKApplication.app.getImageLoader(), RKApplication.app.getAvatarOptions());
			else
				avatarOne.setImageResource(R.drawable.default_avatar);
			
			if(RKApplication.app != null && entity.getUserList().size()>1 && !TextUtils.isEmpty(entity.getUserList().get(1).getHeadPath()))
				ImageLoaderUtil.displayImage(entity.getUserList().get(1).getHeadPath(), avatarTwo, RKApplication.app.getImageLoader(), RKApplication.app.getAvatarOptions());
			else
				avatarTwo.setImageResource(R.drawable.default_avatar);
			
			if(RKApplication.app != null && entity.getUserList().size()>2 && !TextUtils.isEmpty(entity.getUserList().get(2).getHeadPath()))
				ImageLoaderUtil.displayImage(entity.getUserList().get(2).getHeadPath(), avatarThree, RKApplication.app.getImageLoader(), RKApplication.app.getAvatarOptions());
			else
				avatarThree.setImageResource(R.drawable.default_avatar);
			
			// The super-user check comes before the topic-user check, so a user flagged as both
			// gets the super frame. Every branch hides the badge, and only the layout background
			// differs.
			if(entity.getUserList().size()>0 && entity.getUserList().get(0).isSuperUser()){
				superBadgeOne.setVisibility(View.GONE);
				avatarOneLayout.setBackgroundResource(R.drawable.super_small);
			}
			else if(entity.getUserList().size()>0 && entity.getUserList().get(0).isTopicUser()){
				superBadgeOne.setVisibility(View.GONE);
				avatarOneLayout.setBackgroundResource(R.drawable.offical_circle);
			}
			else{
				superBadgeOne.setVisibility(View.GONE);
				avatarOneLayout.setBackgroundResource(R.color.transparent);
			}
			
			if(entity.getUserList().size()>1 && entity.getUserList().get(1).isSuperUser()){
				superBadgeTwo.setVisibility(View.GONE);
				avatarTwoLayout.setBackgroundResource(R.drawable.super_small);
			}
			else if(entity.getUserList().size()>1 && entity.getUserList().get(1).isTopicUser()){
				superBadgeTwo.setVisibility(View.GONE);
				avatarTwoLayout.setBackgroundResource(R.drawable.offical_circle);
			}
			else{
				superBadgeTwo.setVisibility(View.GONE);
				avatarTwoLayout.setBackgroundResource(R.color.transparent);
			}
			
			if(entity.getUserList().size()>2 && entity.getUserList().get(2).isSuperUser()){
				superBadgeThree.setVisibility(View.GONE);
				avatarThreeLayout.setBackgroundResource(R.drawable.super_small);
			}
			else if(entity.getUserList().size()>2 && entity.getUserList().get(2).isTopicUser()){
				superBadgeThree.setVisibility(View.GONE);
				avatarThreeLayout.setBackgroundResource(R.drawable.offical_circle);
			}
			else{
				superBadgeThree.setVisibility(View.GONE);
				avatarThreeLayout.setBackgroundResource(R.color.transparent);
			}

		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlJkpm:
			// Login state comes from ImageLoaderUtil, and a user who is not logged in is sent to
			// LoginActivity instead of the list.
			if(!ImageLoaderUtil.isLoggedIn()){
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			}
			else{
				Intent intent = new Intent(activity, PaiHangListActivity.class);
				// The list screen is opened with "isstep" set to false.
				intent.putExtra("isstep", false);
				activity.startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
}
