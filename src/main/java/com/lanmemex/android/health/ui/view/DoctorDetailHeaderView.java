/*
 * Shows the header for the doctor detail screen, first filling the avatar, cover and name and
 * department lines from a Doctor. Once bindDetail receives a DoctorDetail, it copies those fields
 * into the same Doctor, redraws those lines, and fills in the counts, introduction, ratings and
 * online state. The view is built on the application context, while inflation, string lookup and
 * the photo viewer go through the stored activity. Callers toggle the empty-evaluation hint
 * separately with showEmptyEvaluate and hideEmptyEvaluate.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.entity.DoctorDetail;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PictureSelectHelper;

/**
 * 医生详情页面headerview
 */
public class DoctorDetailHeaderView extends LinearLayout {

	private Activity activity;
	private Doctor doctor;

	private ImageView sexIcon;
	ImageView topIcon;

	private CircleImageView avatarView;

	private TextView realNameText, levelText, payAttentionText,consultText,
			evaluateText,introText,evaluateCountText,efficiencyText,mannerText,emptyEvaluateText,onlineStateText;

	private RatingBar efficiencyBar,mannerBar;



	/**
	 * Inflates nothing, so every child view field stays null when only this constructor is used.
	 */
	public DoctorDetailHeaderView(Context context) {
		super(context);
	}

	/**
	 * Views are looked up before refreshHeader, which writes to them; a null doctor leaves the
	 * inflated defaults in place.
	 */
	public DoctorDetailHeaderView(Activity activity,Doctor doctor) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.doctor = doctor;

		initViews();

		refreshHeader();
	}

	private void initViews() {
		View mView = LayoutInflater.from(activity).inflate(
				R.layout.doctor_detail_header, this, true);
		sexIcon = (ImageView) mView.findViewById(R.id.ivSex);
		topIcon = (ImageView) mView.findViewById(R.id.ivTop);
		realNameText = (TextView) mView.findViewById(R.id.tvRealName);
		levelText = (TextView) mView.findViewById(R.id.tvLevelAndBm);
		payAttentionText = (TextView) mView.findViewById(R.id.tvGzl);
		consultText = (TextView) mView.findViewById(R.id.tvWzl);
		evaluateText = (TextView) mView.findViewById(R.id.tvPj);
		introText = (TextView) mView.findViewById(R.id.tvDoctorDes);
		evaluateCountText = (TextView) mView.findViewById(R.id.tvPjCount);
		efficiencyText = (TextView) mView.findViewById(R.id.tvYlpf);
		mannerText = (TextView) mView.findViewById(R.id.tvYstd);
		efficiencyBar = (RatingBar) mView.findViewById(R.id.rbYlpf);
		mannerBar = (RatingBar) mView.findViewById(R.id.rbYstd);
		emptyEvaluateText = (TextView) mView.findViewById(R.id.tvPjEmpty);
		onlineStateText = (TextView) mView.findViewById(R.id.tvOnlineState);
		avatarView = (CircleImageView) mView.findViewById(R.id.ivAvatar);
		avatarView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onAvatarClick();
			}
		});

	}

	/**
	 * Does nothing for a null doctor. The name line is set only for a non-empty name, so an empty
	 * one keeps the earlier text. The department line reads dept|title, so an empty title gives,
	 * for example, Cardiology|, and the line becomes empty when the department name is empty.
	 */
	@SuppressWarnings("deprecation")
	private void refreshHeader() {
		if (doctor != null) {
			if (RKApplication.app != null
					&& !TextUtils.isEmpty(doctor.getHeadPath())) {
				ImageLoaderUtil
						.displayImage(doctor.getHeadPath(), avatarView,
								RKApplication.app.getAvatarOptions(),
								RKApplication.app.getImageLoadingListener());

				// Loads the same head image into the cover icon, using cover options and a
				// listener that overrides nothing.
				ImageLoaderUtil
						.displayImage(doctor.getHeadPath(), topIcon,
								RKApplication.app.getCoverOptions(),
								new SimpleImageLoadingListener() {
		});
			} else {
				// Only the avatar falls back to default_avatar; the cover icon keeps whatever it
				// already showed.
				avatarView.setImageResource(R.drawable.default_avatar);
			}


			// 个人姓名
			if (!TextUtils.isEmpty(doctor.getReaName())) {
				realNameText.setText(doctor.getReaName());
			}

			// 科室|职称
			levelText
					.setText(TextUtils.isEmpty(doctor.getDoctorDeptName()) ? ""
							: TextUtils.isEmpty(doctor.getDoctorDeptName()) ? ""
									: doctor.getDoctorDeptName()
											+ "|"
											+ (TextUtils.isEmpty(doctor
													.getProfessionalTitle()) ? ""
													: doctor.getProfessionalTitle()));

		}
	}

	/**
	 * Reads the head path at tap time, so after bindDetail it shows the updated photo.
	 */
	final void onAvatarClick() {
		PictureSelectHelper.showRemotePhoto(activity, doctor.getHeadPath());
	}

	/**
	 * Requires a non-null doctor, because fields are written into it directly; a null detail
	 * changes nothing. Null strings become empty before refreshHeader redraws the header from the
	 * merged doctor.
	 */
	public void bindDetail(DoctorDetail detail) {
		if (detail!=null){
			doctor.setUid(detail.getUid());
			doctor.setReaName(detail.getReaName()== null?"":detail.getReaName());
			doctor.setIntroduce(detail.getDoctorInfo()==null?"":detail.getDoctorInfo());
			doctor.setProfessionalTitle(detail.getProfessionalTitle()==null?"":detail.getProfessionalTitle());
			doctor.setHeadPath(detail.getHeadPath()==null?"":detail.getHeadPath());
			doctor.setSex(detail.getSex()==null?"":detail.getSex());
			doctor.setDoctorDept(detail.getDptID()==null?"":detail.getDptID());
			doctor.setDoctorDeptName(detail.getDptName()==null?"":detail.getDptName());

			refreshHeader();
			payAttentionText.setText(String.valueOf(detail.getPayAttentionCount()));
			consultText.setText(String.valueOf(detail.getConsultCount()));
			evaluateText.setText(String.valueOf(detail.getEvaluateCount()));
			// An empty or null introduction shows the placeholder text instead.
			if(!TextUtils.isEmpty(detail.getDoctorInfo())){
				this.introText.setText(detail.getDoctorInfo());
			}else {
				this.introText.setText("暂无");
			}

			// The evaluation count is substituted into the str_yhpj_pre format string from
			// resources.
			evaluateCountText.setText(String.format(activity.getString(R.string.str_yhpj_pre),detail.getEvaluateCount()));

			efficiencyBar.setRating(detail.getEfficiencyGrade());
			mannerBar.setRating(detail.getMannerGrade());

			// Turns a grade out of 5 into a percentage truncated toward zero; for example, grade 4
			// gives 4/5f*100 = 80.
			int efficiencyCount = (int) (detail.getEfficiencyGrade()/5f*100);
			efficiencyText.setText(String.format(activity.getString(R.string.str_pf_tip), efficiencyCount));

			int mannerCount = (int) (detail.getMannerGrade()/5f*100);
			mannerText.setText(String.format(activity.getString(R.string.str_pf_tip), mannerCount));

			// Online uses white text on online_bg, and offline uses the light font colour on
			// offline_bg.
			if(detail.isOnline()){//在线
				onlineStateText.setTextColor(getResources().getColor(R.color.white));
				onlineStateText.setText(activity.getString(R.string.str_online));
				onlineStateText.setBackgroundResource(R.drawable.online_bg);
			}else {
				onlineStateText.setTextColor(getResources().getColor(R.color.common_font_color_light));
				onlineStateText.setText(activity.getString(R.string.str_offline));
				onlineStateText.setBackgroundResource(R.drawable.offline_bg);
			}
		}

	}

	/**
	 * Changes visibility only when it differs from the target state; showEmptyEvaluate mirrors
	 * this for VISIBLE.
	 */
	public void hideEmptyEvaluate() {
		if(emptyEvaluateText.getVisibility() != View.GONE){
			emptyEvaluateText.setVisibility(View.GONE);
		}
	}

	public void showEmptyEvaluate() {
		if(emptyEvaluateText.getVisibility() != View.VISIBLE){
			emptyEvaluateText.setVisibility(View.VISIBLE);
		}
	}
}
