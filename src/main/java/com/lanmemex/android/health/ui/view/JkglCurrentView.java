/*
 * View for one JkjhCurrent plan entry. The second constructor stores the activity and data and
 * inflates the layout into this LinearLayout. bindCurrent then picks the background, the time
 * text, a state-specific show*State method, and a category icon and title. Taps on the state label
 * submit a start or end through UpdatePlanStateTask, and handleMessage turns message codes 1006
 * and 1007 into an image refresh or a toast. The transfer icon opens AddDongTaiActivity. While an
 * entry is in progress, showEndingState schedules countdownTask on uiHandler.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.entity.JkjhCurrent;
import com.lanmemex.android.health.entity.JkjhPresent;
import com.lanmemex.android.health.task.UpdatePlanStateTask;
import com.lanmemex.android.health.ui.AddDongTaiActivity;
import com.lanmemex.android.health.util.DateUtil;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.MessageHandler;
import com.lanmemex.android.health.util.ScreenUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 当前健康管理view
 *
 */
public class JkglCurrentView extends LinearLayout implements View.OnClickListener, MessageCallback {

	/** The activity */
	Activity activity;
	/** The current health suggest */
	private JkjhPresent present;
	/** The current health suggest */
	JkjhCurrent current;
	/** The current health suggest is highlighted */
	private boolean highlighted;
	/** Whether the current health suggest is editable */
	private boolean editable;
	
	/** The date group text */
	private TextView nameTimeText;
	
	/** The name text */
	private TextView nameText;
	/** The time text */
	private TextView timeText;
	/** The content text */
	private TextView contentText;
	/** The remark text */
	private TextView remarkText;
	
	/** The icon image */
	private ImageView iconImage;
	/** The time layout */
	private LinearLayout timeLayout;
	/** The content layout */
	private LinearLayout contentLayout;
	/** The img_bd view */
	private  ImageView markImage;
	/** The tv_bd_time view */
	private TextView bdTimeText;
	/** The tv_minute view */
	TextView minuteText;
	/**tv_status view*/
	private TextView stateText;
	
	/**
	 * showFinishedState is the only state method that makes this icon visible; tapping it opens
	 * AddDongTaiActivity.
	 */
	private ImageView transferImage;
	
	/** The click time */
	private long lastClickTime = 0;
	/** The message handler */
	private final MessageHandler messageHandler = new MessageHandler(this, this);
	
	/**
	 * countdownTask is posted on uiHandler by showEndingState, which also sets countdownRunning to
	 * true.
	 */
	Handler uiHandler = new JkglCurrentViewHandler(this);
	Runnable countdownTask = new JkglCurrentViewTimeRunnable(this);
	boolean countdownRunning;

	/**
	 * Constructor
	 *
	 * @param context The context
	 */
	public JkglCurrentView(final Context context) {
		super(context);
	}
	
	/**
	 * Constructor
	 * 
	 * @param activity The activity
	 * @param present The current health suggest
	 */
	public JkglCurrentView(Activity activity, JkjhPresent present, JkjhCurrent current, boolean highlighted, boolean editable) {
		// The view itself is built on the application context, while inflation, strings and
		// colours go through activity, so activity must not be null. The order below matters: the
		// fields are set first because initViews needs activity, and bindCurrent needs the views
		// initViews finds.
		this(activity.getApplicationContext());
		this.activity = activity;
		this.present = present;
		
		this.current = current;
		this.highlighted = highlighted;
		this.editable = editable;
		
		// Initializes the views
		initViews();
		
		// Binds the current health suggest to show
		bindCurrent();
	} 
	
	/** Initializes the views */
	private void initViews() {
		// Inflating with attachToRoot true adds the layout as children of this view and returns
		// this view, so the click listener covers the whole card.
		View view = LayoutInflater.from(activity).inflate(R.layout.jkgl_current, this, true);
		view.setOnClickListener(new JkglCurrentViewClickListener(this));
		
		nameTimeText = (TextView) view.findViewById(R.id.tvNameAndTime);
		nameText = (TextView) view.findViewById(R.id.tvName);
		timeText = (TextView) view.findViewById(R.id.tvTime);
		contentText = (TextView) view.findViewById(R.id.tvContent);
		remarkText = (TextView) view.findViewById(R.id.tvRemark);
		iconImage = (ImageView) view.findViewById(R.id.ivIcon);
		timeLayout = (LinearLayout) view.findViewById(R.id.llTime);
		contentLayout = (LinearLayout) view.findViewById(R.id.llContent);
		
		bdTimeText = (TextView) view.findViewById(R.id.tv_bd_time);
		minuteText = (TextView) view.findViewById(R.id.tv_minute);
		markImage = (ImageView) view.findViewById(R.id.iv_biaoji);
		stateText  = (TextView) view.findViewById(R.id.tv_state);
		transferImage = (ImageView) view.findViewById(R.id.iv_zhuan);
		transferImage.setOnClickListener(this);
		
		//initSetLayoutWidth
		LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.llMain);
		ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
		// The main block is forced to 80% of the screen width, for example 864 px on a 1080 px
		// screen.
		params.width = (int)(ScreenUtil.getScreenWidth((Context) activity) * 0.8);
		contentLayout.setLayoutParams(params);
	}
	
	/**
	 * Binds the current suggest
	 */
	private void bindCurrent() {
		// With no entry, the card keeps its inflated defaults and no state listener is attached,
		// so taps on the state label do nothing.
		if (current == null) {
			return ;
		}
		
		
		if (highlighted) {
			contentLayout.setBackgroundResource(R.drawable.jkgl_current_current_bg);
		} else {
			contentLayout.setBackgroundResource(R.drawable.jkgl_current_bg);
		}
		
		// The begin–end line is set only when both times are non-empty; otherwise tv_bd_time keeps
		// its layout text.
		if(current.getDetail()!=null&&!TextUtils.isEmpty(current.getDetail().getOpBeginTime())&&!TextUtils.isEmpty(current.getDetail().getOpEndTime())){
			bdTimeText.setText(activity.getResources().getString(R.string.str_ks)+current.getDetail().getOpBeginTime()+"-"+activity.getResources().getString(R.string.str_js)+current.getDetail().getOpEndTime());
		}
		
		
		nameText.setText(current.getCategoryName());
		
		// The time row is hidden when there is no detail or when its time is empty.
		if ((current.getDetail() == null || TextUtils.isEmpty(current.getDetail().getTime()))) {
			timeLayout.setVisibility(View.GONE);
		} else {
			timeText.setText(current.getDetail().getTime());
		}
		
		// State and category handling need the detail. Without it, no show*State method runs and
		// the icon and title keep their layout defaults. States outside 0–4 also leave the state
		// label untouched.
		if(current.getDetail() != null){
			//0表示未开始，1表示进行中，2表示已完成，3表示未完成，4表示失效
			
//			0未开始状态：
//			1.此时间点的健康管理已经到时间但是尚未开始，期限内自己提醒用户开始，并且可以点击开始进行下一步状态。
//			2.此时间点的健康管理尚未到开始时间，显示为浅蓝色，字体灰色。
			
			if(current.getState() == 0){
				//用户可以启动按钮
				if(current.isCanClick()){
					// Only state 0 with isCanClick gets the start button; state 0 without it shows
					// the not-opened label.
					showStartState();					
				}else{
					showNotOpenedState();
				}
			}else if(current.getState() == 1){
				//进行中
				showEndingState();
			}else if(current.getState() == 2){
				//完成
				showFinishedState();
			}else if(current.getState() == 3){
				//未完成
				showUnfinishedState();
			}else if(current.getState() == 4){
				//失效
				showDisabledState();
			}	
			
			// A switch on a String throws NullPointerException when the code is null. Codes "1" to
			// "4" pick the icon and a title that appends the begin and end times in parentheses.
			// The content and remark lines are filled only when non-empty. Any other code leaves
			// the icon, title and content unchanged.
			switch (current.getCategoryCode()) {
			case "1":
				iconImage.setImageResource(R.drawable.ys_zs);
				nameTimeText.setText(activity.getString(R.string.str_ystj)+" ("+current.getBeginTime()+"~"+current.getEndTime()+")");
				if(!TextUtils.isEmpty(current.getDetail().getName().getName())){
					contentText.setText(activity.getString(R.string.str_tjfs)+current.getDetail().getName().getName());				
				}
				if(!TextUtils.isEmpty(current.getDetail().getRemark())){
					remarkText.setText(activity.getString(R.string.str_wxts)+current.getDetail().getRemark());				
				}
				break;
			case "2":
				iconImage.setImageResource(R.drawable.yd_pre);
				nameTimeText.setText(activity.getString(R.string.str_jsyd)+" ("+current.getBeginTime()+"~"+current.getEndTime()+")");
				if(!TextUtils.isEmpty(current.getDetail().getName().getName())){
					contentText.setText(activity.getString(R.string.str_tjfs)+current.getDetail().getName().getName());				
				}
				if(!TextUtils.isEmpty(current.getDetail().getRemark())){
					remarkText.setText(activity.getString(R.string.str_wxts)+current.getDetail().getRemark());				
				}
				break;
			case "3":
				iconImage.setImageResource(R.drawable.zx_pre);
				nameTimeText.setText(activity.getString(R.string.str_gfzx)+" ("+current.getBeginTime()+"~"+current.getEndTime()+")");
				
				if(!TextUtils.isEmpty(current.getDetail().getName().getName())){
					contentText.setText(activity.getString(R.string.str_tjfs)+current.getDetail().getName().getName());				
				}
				if(!TextUtils.isEmpty(current.getDetail().getRemark())){
					remarkText.setText(activity.getString(R.string.str_wxts)+current.getDetail().getRemark());				
				}
				break;
			case "4":
				iconImage.setImageResource(R.drawable.xt_pre);
				nameTimeText.setText(activity.getString(R.string.str_sxjk)+" ("+current.getBeginTime()+"~"+current.getEndTime()+")");
					
				if(!TextUtils.isEmpty(current.getDetail().getName().getName())){
					contentText.setText(activity.getString(R.string.str_tjfs)+current.getDetail().getName().getName());				
				}
				if(!TextUtils.isEmpty(current.getDetail().getRemark())){
					remarkText.setText(activity.getString(R.string.str_wxts)+current.getDetail().getRemark());				
				}
				break;
			default:
				break;
			}
		}
	}

	
	
	
	
	/**
	 * 提交状态
	 * 0表示开始，1表示结束
	 */
	private void submitStatus(int state) { 
		// Without a network connection, no task starts: the failure text is sent as message 1007,
		// which handleMessage shows as a toast.
		if (!SystemUtils.isAppNetworkAvailable()) {
			HandlerUtil.sendMessage(messageHandler, 1007, activity.getString(R.string.str_connectivity_failed));
			return;
		}
		
		// The argument maps to the value sent: 0 sends "1" and 1 sends "0", while any other value
		// sends nothing. The task also gets the entry id.
		if(state==0){
			UpdatePlanStateTask task = new UpdatePlanStateTask(activity, true, messageHandler, "1", current.getId());
			task.execute();
		}else if(state==1){
			UpdatePlanStateTask task = new UpdatePlanStateTask(activity, true, messageHandler, "0", current.getId());
			task.execute();
		}
	
	}
	
	
	/**
	 * On click listener
	 */
	@Override
	public void onClick(View v) {
		// The state label has this listener only after showStartState or showEndingState. State
		// and isCanClick are checked again here, so an in-progress entry that cannot be clicked
		// does nothing.
		switch (v.getId()) {
		case R.id.iv_zhuan:
			//编写动态
			   Intent intent = new Intent(activity,AddDongTaiActivity.class);
			   // The new activity receives the entry id and type "1".
			   intent.putExtra("id",current.getId());  
			   intent.putExtra("type","1");
			   activity.startActivity(intent);
			break;
		case R.id.tv_state:
			if(current.getState()==0&&current.isCanClick()){
				submitStatus(0);
			}else if(current.getState()==1&&current.isCanClick()){
				submitStatus(1);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Handles some specific messages
	 */
	@Override
	public void handleMessage(Message msg) {
		// 1006 refreshes images through ImageLoaderUtil. 1007 shows msg.obj as a toast and falls
		// back to the generic submit-failed text when it is null or empty.
		switch (msg.what) {
		case 1006:
			ImageLoaderUtil.refresh(activity);
			break;
		case 1007:
			String text = (String) msg.obj;
			if (TextUtils.isEmpty(text)) {
				text = activity.getString(R.string.str_submit_failed);
			}
			ToastUtil.showToast(text);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示持续时间的相关内容
	 */
	public void showDurationViews() {
		bdTimeText.setVisibility(View.VISIBLE);
		minuteText.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏持续时间的相关内容
	 */
	public void hideDurationViews() {
		// Unlike showDurationViews, this also hides markImage. INVISIBLE keeps the hidden views'
		// space in the layout.
		markImage.setVisibility(View.INVISIBLE);
		bdTimeText.setVisibility(View.INVISIBLE);
		minuteText.setVisibility(View.INVISIBLE);
	}

	
	/**
	 * Disabled (state 4): grey label, no duration views, no transfer icon and no click listener.
	 */
	public void showDisabledState() {
		hideDurationViews();
		transferImage.setVisibility(View.GONE);
		stateText.setText(activity.getString(R.string.str_sx));
		stateText.setTextColor(activity.getResources().getColor(R.color.white));
		stateText.setBackgroundResource(R.drawable.jkgl_grey_bg);
	}

	
	/**
	 * State 0 when clickable: attaches the click listener, hides the duration views and shows the
	 * start label in the main colour.
	 */
	public void showStartState() {
		stateText.setOnClickListener(this);
		hideDurationViews();
		transferImage.setVisibility(View.GONE);
		stateText.setText(activity.getResources().getString(R.string.str_ks));
		stateText.setBackgroundResource(R.drawable.jkgl_begin_bg);
		stateText.setTextColor(activity.getResources().getColor(R.color.common_main));
	}

	public void showIncompleteState() {
		showDurationViews();
		transferImage.setVisibility(View.GONE);
		markImage.setVisibility(View.VISIBLE);
		markImage.setBackgroundResource(R.drawable.weidabiao);
		stateText.setText(activity.getResources().getString(R.string.str_ywc)+current.getDetail().getFinishPercent()+"%");
		stateText.setBackgroundResource(R.drawable.jkgl_grey_bg);
		stateText.setTextColor(activity.getResources().getColor(R.color.white));
		minuteText.setText(activity.getResources().getString(R.string.str_cx)+current.getDetail().getOpTime()+activity.getResources().getString(R.string.str_fz));
	}

	public void showEndingState() {
		stateText.setOnClickListener(this);
		showDurationViews();
		transferImage.setVisibility(View.GONE);
		
		// Removing any pending countdownTask before posting keeps at most one queued. Showing this
		// state again therefore restarts the 20-second delay instead of stacking runs.
		uiHandler.removeCallbacks(countdownTask);
		countdownRunning = true;
		uiHandler.postDelayed(countdownTask, 20000L);
		
		stateText.setText(activity.getResources().getString(R.string.str_js));
		stateText.setBackgroundResource(R.drawable.jkgl_end_bg);
		stateText.setTextColor(activity.getResources().getColor(R.color.white));
		// The minute text comes from DateUtil.minutesSinceNow on the begin time and is read only
		// once here.
		String res = DateUtil.minutesSinceNow(current.getDetail().getOpBeginTime());
		minuteText.setText(activity.getResources().getString(R.string.str_cx)+res+activity.getResources().getString(R.string.str_fz));
	}

	/**
	 * Finished (state 2): achieved mark, grey label, transfer icon shown, and minutes taken from
	 * getOpTime.
	 */
	public void showFinishedState() {
		showDurationViews();
		transferImage.setVisibility(View.VISIBLE);
		markImage.setVisibility(View.VISIBLE);
		markImage.setBackgroundResource(R.drawable.dabiao);
		stateText.setText(activity.getResources().getString(R.string.str_ywc));
		stateText.setBackgroundResource(R.drawable.jkgl_grey_bg);
		stateText.setTextColor(activity.getResources().getColor(R.color.white));
		minuteText.setText(activity.getResources().getString(R.string.str_cx)+current.getDetail().getOpTime()+activity.getResources().getString(R.string.str_fz));
	}

	public void showUnfinishedState() {
		showDurationViews();
		markImage.setVisibility(View.VISIBLE);
		markImage.setBackgroundResource(R.drawable.weidabiao);
		transferImage.setVisibility(View.GONE);
		// The label appends the finish percentage and a percent sign; for example, 40 yields
		// str_ywc + "40%".
		stateText.setText(activity.getResources().getString(R.string.str_ywc)+current.getDetail().getFinishPercent()+"%");
		stateText.setBackgroundResource(R.drawable.jkgl_grey_bg);
		stateText.setTextColor(activity.getResources().getColor(R.color.white));
		minuteText.setText(activity.getResources().getString(R.string.str_cx)+current.getDetail().getOpTime()+activity.getResources().getString(R.string.str_fz));
	}

	/**
	 * Not opened (state 0, not clickable): only the label and the transfer icon change. The
	 * duration views keep their current visibility and no click listener is set.
	 */
	public void showNotOpenedState() {
		stateText.setText(activity.getString(R.string.str_wkq));
		transferImage.setVisibility(View.GONE);
		stateText.setTextColor(activity.getResources().getColor(R.color.white));
		stateText.setBackgroundResource(R.drawable.jkgl_grey_bg);
	}
}
