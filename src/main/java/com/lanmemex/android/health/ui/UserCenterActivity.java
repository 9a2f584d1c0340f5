/*
 * Shows another user's profile page: it reads the user id from the intent, hands the scroll view
 * to PullRefreshUtil, and on each refresh() starts one task for profile data and one for the
 * user's photo posts. Both tasks report back through handler messages, and handleMessage routes
 * them to bindUserCenter or bindDongTaiPhoto, or to the failure toast. The follow button sends a
 * SetFollowRequest and sets followClicked. While followClicked is 1, later profile binds only
 * touch the fan count and the follow button. followState holds the last follow code from the
 * server and decides which request a click sends.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.adapter.DynamicImageAdapter;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.DongTaiPhoto;
import com.lanmemex.android.health.entity.UserCenter;
import com.lanmemex.android.health.task.DtPhotoListTask;
import com.lanmemex.android.health.task.SetFollowRequest;
import com.lanmemex.android.health.task.UserCenterTask;
import com.lanmemex.android.health.ui.view.TouchInterceptGridView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends BaseActivity implements View.OnClickListener{
	private PullToRefreshScrollView scrollView;
	private RelativeLayout avatarLayout;//头像父容器，为了通过图片改变头像背景
	private CircleImageView avatarImage;
	private ImageView superImage;
	private TextView nickNameText;
	private ImageView sexImage;
	private TextView taskRankText;//任务排行
	private TextView stepRankText;//步数排行
	private TextView dayNumberText;//数卡天数
	private TextView attentionText;//关注数目
    private TextView fansText;//粉丝数目
    private TextView followText;//关注的状态
	private TextView heightText;//身高
	private TextView weightText;//体重
	private TextView bmiText;//BMI指数
	private TextView habitText;//个人习惯
	private TextView sickText;//过往病史
	private TextView smokeText;//吸烟情况
	private TextView drinkText;//饮酒情况
	/**
	 * Cover image at the top of the page; bindUserCenter fills it from the head path or with a
	 * fixed drawable.
	 */
	ImageView topImage;
	private LinearLayout taskRankLayout,stepRankLayout;
    private LinearLayout superLayout;
	/**
	 * Id of the profile being shown; -1 means the intent carried no "entity_key" extra.
	 */
	private int userId;
	//动态
	private TextView countText;
	private TouchInterceptGridView photoGrid;//显示动态的gridview
	private DynamicImageAdapter photoAdapter;
    private RelativeLayout moreLayout;
    private LinearLayout dongTaiLayout;
    private LinearLayout officialLayout;
	
    /**
     * Last hasFollow code from the server: 0 shows "+ 关注", 1 shows "已关注", 2 hides the button and
     * makes a click send nothing.
     */
    private int followState;
    /**
     * Set to 1 by a follow-button click; while 1, bindUserCenter takes its short branch and leaves
     * the rest of the page as it is.
     */
    private int followClicked;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_center);
		// Views must be found first, because loadIntentData passes scrollView to PullRefreshUtil.
		initViews();
		loadIntentData();
	}

	private void initViews(){
		initTitleBar();
		scrollView = (PullToRefreshScrollView)findViewById(R.id.scrollView);
		avatarLayout = (RelativeLayout)findViewById(R.id.rl_avatar);
        avatarImage = (CircleImageView)findViewById(R.id.ivAvatar);
        nickNameText = (TextView)findViewById(R.id.tvNickName);
        sexImage = (ImageView)findViewById(R.id.ivSex);
        topImage = (ImageView)findViewById(R.id.ivTop);
        followText = (TextView) findViewById(R.id.tv_isattention);
        //任务
        taskRankText = (TextView)findViewById(R.id.tvRwph);
        //步数
        stepRankText = (TextView)findViewById(R.id.tvJbph);
        //数卡天数
        dayNumberText = (TextView)findViewById(R.id.tvDayNumber);
        //身高
        heightText = (TextView)findViewById(R.id.tvHeight);
        //体重
        weightText = (TextView)findViewById(R.id.tvWeight);
        //BMI指数
        bmiText = (TextView)findViewById(R.id.tvBmi);
        //个人习惯
        habitText = (TextView)findViewById(R.id.tvGrxg);
        //过往病史
        sickText = (TextView)findViewById(R.id.tvGwbs);
        //吸烟情况
        smokeText = (TextView)findViewById(R.id.tvXyqk);
        //饮酒情况
        drinkText = (TextView)findViewById(R.id.tvYjqk);
        //关注数目
        attentionText = (TextView)findViewById(R.id.tv_attention);
        //粉丝数目
        fansText = (TextView)findViewById(R.id.tv_fans);

        dongTaiLayout = (LinearLayout)findViewById(R.id.ll_show_dongtai);
        moreLayout = (RelativeLayout)findViewById(R.id.rl_more);
        countText = (TextView)findViewById(R.id.tv_count);
        photoGrid = (TouchInterceptGridView)findViewById(R.id.gv_dtphoto);
        
        officialLayout = (LinearLayout)findViewById(R.id.ll_official);
        
        //任务排行、步数排行
        taskRankLayout = (LinearLayout)findViewById(R.id.ll_rw);
        stepRankLayout = (LinearLayout)findViewById(R.id.ll_jb);
        
        // All these clicks go to onClick, which picks the action by view id.
        stepRankLayout.setOnClickListener(this);
        taskRankLayout.setOnClickListener(this);
        dongTaiLayout.setOnClickListener(this);
        //关注
        attentionText.setOnClickListener(this);
        //粉丝
        fansText.setOnClickListener(this);
        //关注
        followText.setOnClickListener(this);
        //超级用户
        superLayout = (LinearLayout) findViewById(R.id.ll_super);
        superLayout.setOnClickListener(this);
        superImage = (ImageView) findViewById(R.id.iv_super);
        
	}
	
    private void initTitleBar() {
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        backLayout.setOnClickListener(this);
        TextView topTitleText = (TextView) findViewById(R.id.tvTitle);
        topTitleText.setText(getString(R.string.str_grzy));
    }
	
    private void loadIntentData() {
        userId = getIntent().getIntExtra("entity_key", -1);
        // With no valid id the page closes at once, and the else branch that sets up refreshing
        // never runs, so no task is started.
        if(userId == -1){
            ToastUtil.showToast(getString(R.string.str_data_error));
            doFinish();
        }else{
            PullRefreshUtil.setupScrollRefresh(this, scrollView, this);
            PullRefreshUtil.scrollViewToTop(scrollView);
        }
    }
	
	/**
	 * A null result is ignored, so the page keeps whatever it showed before.
	 */
	private void bindUserCenter(UserCenter userCenter){
		if(userCenter != null){
		    // Short branch after a follow click: only the fan count and the follow button change,
		    // since only those depend on the follow action.
		    if (followClicked == 1) {
		        fansText.setText("粉丝："+userCenter.getFansNum());
		        if (userCenter.getHasFollow() == 2) {
                    followText.setVisibility(View.INVISIBLE);
                }else if (userCenter.getHasFollow() == 1) {
                    followText.setVisibility(View.VISIBLE);
                    followText.setText("已关注");
                    followText.setTextColor(getResources().getColor(R.color.black));
                    followText.setBackgroundResource(R.drawable.center_tv_bg);
                }else if (userCenter.getHasFollow() == 0) {
                    followText.setVisibility(View.VISIBLE);
                    followText.setText("+ 关注");
                    followText.setTextColor(getResources().getColor(R.color.black));
                    followText.setBackgroundResource(R.drawable.bg_white);
                }
		        // Any code other than 0, 1 or 2 leaves the button unchanged but is still stored in
		        // followState.
		        followState = userCenter.getHasFollow();
            }else{
		        //关注
    		    attentionText.setText("关注："+userCenter.getFollowsNum());
    		    //粉丝
                fansText.setText("粉丝："+userCenter.getFansNum());
                //关注状态 
                followState = userCenter.getHasFollow();
                
                if (userCenter.getHasFollow() == 2) {
                    followText.setVisibility(View.INVISIBLE);
                }else if (userCenter.getHasFollow() == 1) {
                    followText.setVisibility(View.VISIBLE);
                    followText.setText("已关注");
                    followText.setTextColor(getResources().getColor(R.color.black));
                    followText.setBackgroundResource(R.drawable.center_tv_bg);
                }else if (userCenter.getHasFollow() == 0) {
                    followText.setVisibility(View.VISIBLE);
                    followText.setText("+ 关注");
                    followText.setTextColor(getResources().getColor(R.color.black));
                    followText.setBackgroundResource(R.drawable.bg_white);
                }
                //超级用户、话题用户
                if(userCenter.getUserInfoResponse() != null && userCenter.getUserInfoResponse().isSuperUser()){
                    avatarImage.setBorderWidth(0);
                    officialLayout.setVisibility(View.GONE);
                    superLayout.setVisibility(View.VISIBLE);
                    superImage.setVisibility(View.VISIBLE);
                    avatarLayout.setBackgroundResource(R.drawable.super_circle);
                }else if(userCenter.isTopicUser()){
                    avatarImage.setBorderWidth(0);
                    officialLayout.setVisibility(View.VISIBLE);
                    superLayout.setVisibility(View.GONE);
                    superImage.setVisibility(View.GONE);
                    avatarLayout.setBackgroundResource(R.drawable.offical_big);
                }else{
                    avatarImage.setBorderColor(getResources().getColor(R.color.white_80));
                    avatarImage.setBorderWidth(10);
                    officialLayout.setVisibility(View.GONE);
                    superLayout.setVisibility(View.GONE);
                    superImage.setVisibility(View.GONE);
                }
        		if(userCenter.getUserInfoResponse() != null){
        			// A missing application object or an empty head path falls back to the default
        			// cover and avatar drawables.
        			if(RKApplication.app != null && !TextUtils.isEmpty(userCenter.getUserInfoResponse().getHeadPath())){
                		ImageLoaderUtil.displayImage(userCenter.getUserInfoResponse().getHeadPath(), avatarImage, RKApplication.app.getAvatarOptions(), RKApplication.app.getImageLoadingListener());
                		// Super users always get the fixed super cover; everyone else gets their
                		// head image loaded a second time into the cover view with its own
                		// listener.
                		if(userCenter.getUserInfoResponse().isSuperUser()){
                		    topImage.setImageResource(R.drawable.super_center_bg);
                		}else{
                		    ImageLoaderUtil.displayImage(userCenter.getUserInfoResponse().getHeadPath(), topImage, RKApplication.app.getCoverOptions(), new UserCenterAvatarLoadListener(UserCenterActivity.this));
                		}
            		}else{
            			topImage.setImageResource(R.drawable.my_top_bg);
            			avatarImage.setImageResource(R.drawable.default_avatar);
            		}
        			nickNameText.setText(TextUtils.isEmpty(userCenter.getUserInfoResponse().getNickName()) ? "" : userCenter.getUserInfoResponse().getNickName());
        			
        			// An empty sex hides the icon; a value matching neither the male nor the
        			// female string leaves the icon as it was.
        			if(TextUtils.isEmpty(userCenter.getUserInfoResponse().getSex())){
        				sexImage.setVisibility(View.INVISIBLE);
        			}else{
        				if(userCenter.getUserInfoResponse().getSex().equals(getString(R.string.str_male))){
        					sexImage.setImageResource(R.drawable.icon_nan);
        				}else if(userCenter.getUserInfoResponse().getSex().equals(getString(R.string.str_female))){
        					sexImage.setImageResource(R.drawable.icon_nv);
        				}
        			}
        			
        			heightText.setText(userCenter.getUserInfoResponse().getHeight() + "cm");
        			weightText.setText(userCenter.getUserInfoResponse().getWeight() + "kg");
        			// An empty BMI shows the str_zero string rather than blank text.
        			bmiText.setText(TextUtils.isEmpty(userCenter.getUserInfoResponse().getBmi()) ? getString(R.string.str_zero) : userCenter.getUserInfoResponse().getBmi());
        			// Habit and sickness lists are flattened by joinOrNone, so an empty list shows
        			// "无".
        			habitText.setText(joinOrNone(userCenter.getUserInfoResponse().getHabitList()));
        			sickText.setText(joinOrNone(userCenter.getUserInfoResponse().getSickList()));
        			smokeText.setText(TextUtils.isEmpty(userCenter.getUserInfoResponse().getSmoke()) ? "无" : userCenter.getUserInfoResponse().getSmoke());
        			drinkText.setText(TextUtils.isEmpty(userCenter.getUserInfoResponse().getDrink()) ? "无" : userCenter.getUserInfoResponse().getDrink());
        		}
        		
        		// Ranks and day count are written even when getUserInfoResponse() is null.
        		taskRankText.setText(String.valueOf(userCenter.getTaskRank()));
        		stepRankText.setText(String.valueOf(userCenter.getStepRank()));
        		dayNumberText.setText(String.valueOf(userCenter.getTime()));
            }
		}
	}
	
	/**
	 * Joins the non-empty entries with a full-width comma. A null list, an empty list, or a list
	 * whose entries are all empty gives "无"; for example ["a", "", "b"] gives "a，b".
	 */
	private String joinOrNone(List<String> list){
		String strList = null;
		if(list != null && list.size() != 0){
			for (String e : list) {
				if(!TextUtils.isEmpty(e)){
					// strList starts as null, which TextUtils.isEmpty treats as empty, so the
					// first non-empty entry starts the string without a leading comma.
					if(!TextUtils.isEmpty(strList)){
						strList += "，" + e;
					}else{
						strList = e;
					}
				}
			}
			if(TextUtils.isEmpty(strList)){
				strList = "无";
			}
		}else{
			strList = "无";
		}
		return strList;
	}

	@Override
	public void doFinish(){
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}
	
	@Override
	public void onClick(View v){
		Intent intent;
		switch(v.getId()){
		case R.id.rlBack:
			doFinish();
			break;
		case R.id.tv_attention://关注他人
		    // The list page gets type 0 for the users this profile follows and type 1 for its
		    // fans, plus the profile's id under "userid".
		    intent = new Intent(this,PersonListActivity.class);
		    intent.putExtra("type", 0);
		    //--用户id
		    intent.putExtra("userid", userId);
            startActivity(intent);
		    break;
	    case R.id.tv_isattention:
	        // Sends 1 to follow and 0 to unfollow. followState is not changed here and only
	        // changes when a later profile result arrives; state 2 sends nothing but still sets
	        // followClicked.
	        if(followState == 0){
	            new SetFollowRequest(handler,1, userId,0).request();
	        }else if (followState == 1) {
	            new SetFollowRequest(handler,0, userId,0).request();
            }
	        followClicked = 1;
	        break;
		case R.id.tv_fans://他人粉丝
		    intent = new Intent(this,PersonListActivity.class);
            intent.putExtra("type", 1);
          //--用户id
            intent.putExtra("userid", userId);
            startActivity(intent);
		    break;
        case R.id.ll_rw://任务排行
            // Both ranking pages get the "isstep" flag, false for tasks and true for steps.
            intent = new Intent(this,PaiHangListActivity.class);
            intent.putExtra("isstep", false);
            startActivity(intent);
            break;
        case R.id.ll_jb:
            intent = new Intent(this,StepPaiHangListActivity.class);
            intent.putExtra("isstep", true);
            startActivity(intent);
            break;
        case R.id.ll_super:
            toActivity(SuperActivity.class);
            break;
        case R.id.ll_show_dongtai://他的动态
            // The posts page gets the profile id under the extra name "uid".
            Intent dt = new Intent(this,MyDongTaiActivity.class);
            dt.putExtra("uid", this.userId);
            startActivity(dt);
            break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed(){
		doFinish();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}

	@Override
	public void refresh() {
	    // An offline device goes through the same 1003 path as a failed load, so the refresh
	    // indicator is stopped and a toast is shown.
	    if(!SystemUtils.isAppNetworkAvailable()){
            HandlerUtil.sendMessage(handler,1003,getString(R.string.str_connectivity_failed));
        }else{
            // The two tasks run independently and each sends its own message, so profile data and
            // photos can be bound separately.
            new UserCenterTask(handler,userId).load();
            new DtPhotoListTask(handler, userId).loadDtPhotoList();
        }
	}
	
	@Override
	public void handleMessage(Message msg) {
	    super.handleMessage(msg);
	    switch(msg.what){
	    // Only the profile result (1002) and failures (1003) stop the refresh indicator; the photo
	    // messages do not.
	    case 1002:
	        PullRefreshUtil.stopScrollRefreshing(scrollView);
	        UserCenter userCenter = (UserCenter)msg.obj;
	        bindUserCenter(userCenter);
	        break;
	    case 10116:
	        DongTaiPhoto photo = (DongTaiPhoto)msg.obj;
	        bindDongTaiPhoto(photo);
            break;
	    case 10117:
	        // 10117 hides the whole posts section.
	        dongTaiLayout.setVisibility(View.GONE);
            break;
	    case 1003:
	        PullRefreshUtil.stopScrollRefreshing(scrollView);
	        String loadingFailedHintStr = (String)msg.obj;
            // A failure message without text falls back to the generic load-failed string.
            if(TextUtils.isEmpty(loadingFailedHintStr)){
                loadingFailedHintStr = getString(R.string.str_load_failed);
            }
            ToastUtil.showToast(loadingFailedHintStr);
	        break;
	    case 10166:	      //通知动态页更新
            // 10166 sends a broadcast with action "DongTaiFragment.action" and then runs refresh()
            // again, which starts both tasks anew.
            Intent dt = new Intent();
            dt.setAction("DongTaiFragment.action");
            sendBroadcast(dt);
            refresh();//刷新数据
            break;
	    }
	}
	/**
	 * 绑定我的动态
	 * @param dt
	 */
	private void bindDongTaiPhoto(DongTaiPhoto dt){
	    // A null result is ignored, and so is a count of zero, which leaves the section's
	    // visibility unchanged. getCount() must hold an integer string, because Integer.parseInt
	    // throws on anything else, including null.
	    if(dt != null){
            if (Integer.parseInt(dt.getCount()) > 0) {
                dongTaiLayout.setVisibility(View.VISIBLE);
                countText.setText(dt.getCount());
            }
            if(dt.getPics() != null && dt.getPics().size() > 0){
                List<String> datas = new ArrayList<String>();
                // The size check comes after each add, so at most four pictures are kept. For
                // example, with six pictures the fourth add makes the size 4, which is greater
                // than 3, and the loop stops.
                for (int i = 0; i < dt.getPics().size(); i++) {
                    datas.add(dt.getPics().get(i));
                    if(datas.size() > 3){
                        break;
                    }
                }
                // A new adapter is built on every bind, so the grid shows only the latest list.
                photoAdapter = new DynamicImageAdapter(this, datas);
                photoGrid.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
            }else{
                // With no pictures the grid is hidden, but the count and the section can still
                // stay visible.
                photoGrid.setVisibility(View.GONE);
            }
        }
	}
	
}
