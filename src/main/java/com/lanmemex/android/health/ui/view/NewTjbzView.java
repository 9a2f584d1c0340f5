/*
 * A collapsible card for one condition in a health-check form, where the user marks it treated or
 * untreated and picks the treatment type, method, time and outcome. Each cure or uncure choice is
 * sent to the handler as message 10183 with a BlEntity built from the condition's number and id,
 * type "4", and name 是 or 否. Built with an ExaminationSick, the card restores saved answers and
 * reports the cure state once; without one, it starts as untreated. The chosen treatment type
 * fills options, which the method dialog needs, and the picker dialogs are wired to listener
 * classes that receive this view and the dialog.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.StringListAdapter;
import com.lanmemex.android.health.entity.BlEntity;
import com.lanmemex.android.health.entity.ExaminationSick;
import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 体检表治疗组件
 */
public class NewTjbzView extends RelativeLayout implements View.OnClickListener {

	SwipeLinearLayout swipeLayout;
	private TextView deleteText;
	private TextView numText;
	private LinearLayout showLayout;
	private TextView sickNameText;
	private TextView cureNameText;
	private RelativeLayout rightLayout;
	/**
	 * 右上角箭头icon
	 */
	private ImageView rightTopIcon;
	private LinearLayout bottomLayout;
	/**
	 * 未治疗txt
	 */
	private TextView uncureText;
	/**
	 * 治疗txt
	 */
	private TextView cureText;
	/**
	 * 治疗类型
	 */
	private RelativeLayout typeLayout;
	TextView typeText;
	/**
	 * 治疗方式
	 */
	private RelativeLayout wayLayout;
	TextView wayText;
	/**
	 * 治疗时间
	 */
	private RelativeLayout timeLayout;
	TextView timeText;
	/**
	 * 治愈情况
	 */
	private RelativeLayout vestLayout;
	TextView vestText;
	BlEntity entity;

	private Activity activity;
	Handler handler;
	private Sick sick;
	private ExaminationSick examination;

	/**
	 * Method choices for the current treatment type. The list stays empty until a known type is
	 * set, and while it is empty the method dialog will not open.
	 */
	List<String> options = new ArrayList<String>();

	public NewTjbzView(Context context) {
		super(context);
	}

	public NewTjbzView(Activity activity, Handler handler, Sick sick) {
		// The base view gets the application context; the layout is inflated with the activity.
		this(activity.getApplicationContext());
		this.activity = activity;
		this.handler = handler;
		this.sick = sick;
		initView();

		bindData();
	}

	public NewTjbzView(Activity activity, Handler handler, ExaminationSick examination, Sick sick) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.handler = handler;
		this.sick = sick;
		this.examination = examination;
		initView();
		bindData();
	}

	private void initView() {

		// With a non-null root, inflate attaches the layout and returns this view, so mainView and
		// this are the same tree and the later findViewById on this finds the same children.
		View mainView = LayoutInflater.from(activity).inflate(R.layout.new_tj_bz, this);
		showLayout = (LinearLayout) mainView.findViewById(R.id.ll_isshow);

		swipeLayout = (SwipeLinearLayout) mainView.findViewById(R.id.sll);

		deleteText = (TextView) mainView.findViewById(R.id.tv_delete);
		deleteText.setOnClickListener(new TjbzSubmitListener(NewTjbzView.this));

		numText = (TextView) findViewById(R.id.tv_num);

		rightLayout = (RelativeLayout) mainView.findViewById(R.id.rl_right);
		rightLayout.setOnClickListener(this);

		sickNameText = (TextView) mainView.findViewById(R.id.tv_sick_name);

		cureNameText = (TextView) mainView.findViewById(R.id.tv_cure_name);

		rightTopIcon = (ImageView) mainView.findViewById(R.id.iv_right_top);

		bottomLayout = (LinearLayout) mainView.findViewById(R.id.ll_bottom);
		uncureText = (TextView) mainView.findViewById(R.id.tv_uncure);
		cureText = (TextView) mainView.findViewById(R.id.tv_cure);
		uncureText.setOnClickListener(this);
		cureText.setOnClickListener(this);

		typeLayout = (RelativeLayout) mainView.findViewById(R.id.rl_type);
		typeLayout.setOnClickListener(this);
		typeText = (TextView) mainView.findViewById(R.id.tv_type);

		wayLayout = (RelativeLayout) mainView.findViewById(R.id.rl_way);
		wayLayout.setOnClickListener(this);
		wayText = (TextView) mainView.findViewById(R.id.tv_way);

		timeLayout = (RelativeLayout) mainView.findViewById(R.id.rl_time);
		timeLayout.setOnClickListener(this);
		timeText = (TextView) mainView.findViewById(R.id.tv_time);

		vestLayout = (RelativeLayout) mainView.findViewById(R.id.rl_vest);
		vestLayout.setOnClickListener(this);
		vestText = (TextView) mainView.findViewById(R.id.tv_vest);

	}

	/**
	 * 绑定数据到UI元素
	 */
	private void bindData() {
		// One entity per card: the cure and uncure paths below set its type and name and send this
		// same object each time.
		entity = new BlEntity(sick.getNum(), sick.getId(), "", "");
		
		if (examination != null) {
			// The title is number, dot, name and department; for example, 3, Gastritis and
			// Internal give 3.Gastritis(Internal). This branch takes the department object's name,
			// and the other branch uses getDeptName.
			sickNameText.setText(sick.getNum() + "." + sick.getName() + "(" + sick.getDepartment().getName() + ")");

			if (examination.isCure()) {
				cureNameText.setText("治疗");
				cureText.setSelected(true);
				uncureText.setSelected(false);
				
				// Type 4 carries the cure answer, with 是 for yes and 否 for no.
				entity.setType("4");
				entity.setName("是");
			} else {
				cureNameText.setText("未治疗");
				showLayout.setVisibility(View.GONE);
				cureText.setSelected(false);
				uncureText.setSelected(true);
				
				entity.setType("4");
				entity.setName("否");
			}

			// A cure type other than these three leaves options empty, so the method dialog
			// refuses to open.
			if ("西医".equals(examination.getCureType())) {
				options.clear();
				options.add("西药");
				options.add("手术");
				options.add("放化疗");
				options.add("其他");
			} else if ("中医".equals(examination.getCureType())) {
				options.clear();
				options.add("中药");
				options.add("灌肠");
				options.add("针灸");
				options.add("拔罐");
				options.add("推拿按摩");
				options.add("其他");
			} else if ("营养调理".equals(examination.getCureType())) {
				options.clear();
				options.add("饮食");
				options.add("运动");
				options.add("睡眠");
				options.add("心态");
			}

			// Each saved field replaces its label only when non-empty; otherwise the layout text
			// stays.
			if (!TextUtils.isEmpty(examination.getCureType())) {
				typeText.setText(examination.getCureType());
			}

			if (!TextUtils.isEmpty(examination.getCureMethod())) {
				wayText.setText(examination.getCureMethod());
			}

			if (!TextUtils.isEmpty(examination.getCureTime())) {
				timeText.setText(examination.getCureTime());
			}

			if (!TextUtils.isEmpty(examination.getCured())) {
				vestText.setText(examination.getCured());
			}
			// Reports the restored cure state once, after all labels are set.
			HandlerUtil.sendMessage(handler, 10183, entity);
		} else {
			sickNameText.setText(sick.getNum() + "." + sick.getName() + "(" + sick.getDeptName() + ")");
			// Only the uncure toggle is selected here; the cure toggle keeps its layout state.
			setUncuredState();
		}

		// Both branches end collapsed.
		collapse();
	}

	private void collapse() {
		rightTopIcon.setImageResource(R.drawable.right);
		bottomLayout.setVisibility(View.GONE);
		// The flag is true while the bottom panel is hidden, so the next tap on rl_right expands
		// it.
		expanded = true;
	}

	private void expand() {
		rightTopIcon.setImageResource(R.drawable.icon_down);
		bottomLayout.setVisibility(View.VISIBLE);
		// False while the panel is open, so the next tap collapses it.
		expanded = false;
	}

	/**
	 * 为true时点击右上区域展开，否则收起
	 */
	private boolean expanded = true;

	private void showTypeDialog() {
		TypeSelectDialog dialog = new TypeSelectDialog(activity);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		// The tab views are looked up after show(), once the dialog's content exists.
		dialog.show();

		dialog.findViewById(R.id.tv_one).setOnClickListener(new WesternMedicineTabListener(NewTjbzView.this, dialog));
		dialog.findViewById(R.id.tv_two).setOnClickListener(new ChineseMedicineTabListener(NewTjbzView.this, dialog));
		dialog.findViewById(R.id.tv_three).setOnClickListener(new NutritionTabListener(NewTjbzView.this, dialog));
	}

	final void resetWay() {
		wayText.setText("请选择");
		// A fresh entity with type 1 and an empty name, separate from the shared cure entity,
		// which stays unchanged.
		BlEntity entity = new BlEntity(sick.getNum(), sick.getId(), "1", "");
		HandlerUtil.sendMessage(handler, 10183, entity);
	}

	private void showWayDialog() {
		// With no type chosen yet, or an unknown one, the user is prompted for a type instead.
		if (options.size() == 0) {
			ToastUtil.showToast("请选择治疗类型");
		} else {
			WaySelectDialog dialog = new WaySelectDialog(activity);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			ListView listView = (ListView) dialog.findViewById(R.id.listView);
			StringListAdapter adapter = new StringListAdapter(activity, options);
			listView.setAdapter(adapter);
			// An item tap is handled by OptionItemClickListener, which gets this view and the
			// dialog.
			listView.setOnItemClickListener(new OptionItemClickListener(NewTjbzView.this, dialog));
		}

	}

	private void showTimeDialog() {
		SickTimeDialog dialog = new SickTimeDialog(activity);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		// Four choices, each with its own listener class holding this view and the dialog.
		dialog.findViewById(R.id.tv_one).setOnClickListener(new WithinWeekListener(NewTjbzView.this, dialog));
		dialog.findViewById(R.id.tv_two).setOnClickListener(new WeekToThreeMonthsListener(NewTjbzView.this, dialog));
		dialog.findViewById(R.id.tv_three).setOnClickListener(new ThreeToSixMonthsListener(NewTjbzView.this, dialog));
		dialog.findViewById(R.id.tv_four).setOnClickListener(new OverSixMonthsListener(NewTjbzView.this, dialog));
	}

	private void showVestDialog() {
		VestSelectDialog dialog = new VestSelectDialog(activity);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		dialog.findViewById(R.id.tv_one).setOnClickListener(new RecoveryFullListener(NewTjbzView.this, dialog));
		dialog.findViewById(R.id.tv_two).setOnClickListener(new RecoveryPartialListener(NewTjbzView.this, dialog));
		dialog.findViewById(R.id.tv_three).setOnClickListener(new RecoveryWorseningListener(NewTjbzView.this, dialog));
	}

	/**
	 * 未治疗选中状态
	 */
	private void setUncuredState() {
		cureNameText.setText("未治疗");
		showLayout.setVisibility(View.GONE);
		uncureText.setSelected(true);
		
		entity.setType("4");
		entity.setName("否");
		HandlerUtil.sendMessage(handler, 10183, entity);
	}

	/**
	 * 选择未治疗
	 */
	private void selectUncure() {
		// Hides the detail rows and reports 否 on every tap, even if already selected.
		showLayout.setVisibility(View.GONE);
		uncureText.setSelected(true);
		cureText.setSelected(false);

		cureNameText.setText("未治疗");
		
		entity.setType("4");
		entity.setName("否");
		HandlerUtil.sendMessage(handler, 10183, entity);
	}

	/**
	 * 选择治疗
	 */
	private void selectCure() {
		// Opens the detail rows and reports 是 on every tap, even if already selected.
		showLayout.setVisibility(View.VISIBLE);
		uncureText.setSelected(false);
		cureText.setSelected(true);

		cureNameText.setText("治疗");
		
		entity.setType("4");
		entity.setName("是");
		HandlerUtil.sendMessage(handler, 10183, entity);
	}

	@Override
	public void onClick(View v) {
		// Views not listed here, such as the delete text with its own listener, fall through with
		// no action.
		switch (v.getId()) {
		case R.id.rl_type:
			showTypeDialog();
			break;
		case R.id.rl_right:
			// true here means collapsed, so the panel opens.
			if (expanded) {
				expand();
			} else {
				collapse();
			}
			break;
		case R.id.tv_uncure:
			selectUncure();
			break;
		case R.id.tv_cure:
			selectCure();
			break;
		case R.id.rl_way:
			showWayDialog();
			break;
		case R.id.rl_time:
			showTimeDialog();
			break;
		case R.id.rl_vest:
			showVestDialog();
			break;
		}
	}

}
