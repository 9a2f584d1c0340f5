/*
 * Builds a header for a topic posted by a doctor. It shows the doctor's avatar, name, title,
 * hospital and department, along with the topic's title, time, content, sick-name tag and first
 * picture. The Activity constructor inflates the layout and calls bindData() while detail is still
 * null, so the views stay empty until setDetail() supplies a topic. bindData() fills the views and
 * calls loadPhoto(), which also records the URL that openPhoto() later shows. onClick() routes the
 * consult button, the avatar and the photo to their screens through the stored activity.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.TIMConversationType;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.ui.AddTopicActivity;
import com.lanmemex.android.health.ui.ChatActivity;
import com.lanmemex.android.health.ui.DoctorDetailActivity;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PictureSelectHelper;

public class TopicZjHeaderView extends LinearLayout implements
		View.OnClickListener{
	
	private Activity activity;
	private TextView nameAndDeptView,levelView,timeView,contentView,
	  sickView,titleView,hospitalView;
	private CircleImageView avatarView;
	private ImageView photoView;
	private TextView consultButton;
	private TopicDetail detail;
	private String photoUrl;

	public TopicZjHeaderView(Context context) {
		super(context);
	}
	
	/**
	 * Only this constructor sets activity and inflates the layout; the Context one leaves all
	 * views null.
	 */
	public TopicZjHeaderView(Activity activity){
		this(activity.getApplicationContext());
		this.activity = activity;
		initViews();
		bindData();
	}
	
	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.topic_zj_header, this, true);
		
		nameAndDeptView = (TextView) view.findViewById(R.id.tvNameAndKs);
		levelView = (TextView) view.findViewById(R.id.tvLevel);
		titleView = (TextView) view.findViewById(R.id.tvTitle);
		timeView = (TextView) view.findViewById(R.id.tvTime);
		contentView = (TextView) view.findViewById(R.id.tvContent);
		sickView = (TextView) view.findViewById(R.id.tvSick);
		hospitalView = (TextView) view.findViewById(R.id.tv_hospital);
		
		avatarView = (CircleImageView) view.findViewById(R.id.ivAvatar);
		avatarView.setOnClickListener(this);
		photoView = (ImageView) view.findViewById(R.id.ivPhoto);
		photoView.setOnClickListener(this);
		consultButton = (TextView) view.findViewById(R.id.tvToZx);
		consultButton.setOnClickListener(this);
	}
	
	private void bindData(){
		if (detail != null) {
		    // The avatar load also passes the application's loading listener. Without an
		    // application object or avatar path, the default avatar is shown.
		    if(RKApplication.app != null && 
					!TextUtils.isEmpty(detail.getDoctorHeadPath()))
				ImageLoaderUtil.displayImage(detail.getDoctorHeadPath(), 
						avatarView,RKApplication.app.getAvatarOptions(),RKApplication.app.getImageLoadingListener());
			else
				avatarView.setImageResource(R.drawable.default_avatar);
			
		   if(detail.isConsulting()){
				consultButton.setText("咨询中");
			}else{
				consultButton.setText("咨询");
			}
			// Empty fields leave the view's current text unchanged, so rebinding does not clear
			// them.
			if(!TextUtils.isEmpty(detail.getDoctorName()))
		    	nameAndDeptView.setText(detail.getDoctorName());
		    if(!TextUtils.isEmpty(detail.getDoctorTitle()))
		    	levelView.setText(detail.getDoctorTitle());
			
			// 医院和科室
			hospitalView.setText((detail.getHospitalName()==null?"":detail.getHospitalName())
					+" | "+(detail.getDptName()==null?"":detail.getDptName()));
			
		    if(!TextUtils.isEmpty(detail.getTitle()))
		      titleView.setText(detail.getTitle());
		    if(!TextUtils.isEmpty(detail.getPubReadableTime()))
		       timeView.setText(detail.getPubReadableTime());
		    if(!TextUtils.isEmpty(detail.getContent()))
		       contentView.setText(detail.getContent());
		    // Unlike the fields above, the tag is always set, to an empty string when there is no
		    // sick name, so a rebind clears an old tag.
		    String sickText = TextUtils.isEmpty(detail.getSickName()) ? "" : "#"+detail.getSickName()+"#";
		    sickView.setText(sickText);
		   
		    loadPhoto();
		}
	}
	
	/**
	 * Entry point for showing a topic; can be called again to rebind with a new one.
	 */
	public void setDetail(TopicDetail topic){
		this.detail = topic;
		bindData();
	}
	
	private void loadPhoto(){
		// Cleared first so a topic without a usable photo never leaves the previous topic's URL
		// for openPhoto().
		photoUrl=null;
		// Only the first picture is shown. The view is hidden when the application object is
		// missing, the list is null or empty, or the first URL is empty.
		if(RKApplication.app == null || detail == null ||
				detail.getTopicPics() == null || detail.getTopicPics().size()==0
				|| TextUtils.isEmpty(detail.getTopicPics().get(0).getTopicPic())){
			photoView.setVisibility(View.GONE);
			return;
		}
		photoView.setVisibility(View.VISIBLE);
	
		photoUrl=detail.getTopicPics().get(0).getTopicPic();
		ImageLoaderUtil.displayImage(photoUrl, photoView, RKApplication.app.getPhotoOptions());
	}
	
	private void startConsult(){
		if(detail == null)
			return;
		// A user who is not logged in is sent to the login screen, which slides up from the
		// bottom, and no consultation starts.
		if (!ImageLoaderUtil.isLoggedIn()) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_bottom_in,R.anim.no_move);
		} else {
			// An open consultation resumes the one-to-one chat for the consult topic id; otherwise
			// a new topic is started for this doctor.
			if(detail.isConsulting()){
				Intent intent=new Intent();
				intent.setClass(activity, ChatActivity.class);
				intent.putExtra("topicid",detail.getConsultTopicId());
				intent.putExtra("chattype","select");
				intent.putExtra("type", TIMConversationType.C2C);
				activity.startActivity(intent);
			}else{
				Intent intent=new Intent(activity,AddTopicActivity.class);
				intent.putExtra("entity_key", new Doctor(detail.getDoctorId(), detail.getDoctorName(), detail.getDoctorTitle(), 
                        detail.getDoctorHeadPath(), detail.getDoctorTitle(), detail.getDoctorTitle(), detail.getHospitalName(), detail.getDptName()));
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
			}
		}
	}
	
	private void openDoctorDetail(){
		Intent intent=new Intent();
		intent.setClass(activity, DoctorDetailActivity.class);
		// The doctor id here comes from the topic's uid, not from its doctor id field.
		intent.putExtra("entity_key", new Doctor(detail.getUid(), detail.getDoctorName(), detail.getDoctorTitle(), 
		        detail.getDoctorHeadPath(), detail.getDoctorTitle(), detail.getDoctorTitle(), detail.getHospitalName(), detail.getDptName()));
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
	}
	private void openPhoto(){
		// Gets the URL recorded by loadPhoto(); the photo is clickable only while visible, which
		// is when that URL is set.
		PictureSelectHelper.showRemotePhoto(activity, photoUrl);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvToZx:
			startConsult();
			break;
		case R.id.ivAvatar:
			openDoctorDetail();
			break;
		case R.id.ivPhoto:
			openPhoto();
			break;
		}
	}

}
