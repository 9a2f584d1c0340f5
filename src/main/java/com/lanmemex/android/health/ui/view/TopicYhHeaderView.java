/*
 * Builds a topic header that shows the patient's description, a grid of attached pictures and the
 * doctor's diagnosis, analysis and suggestion, plus consult, chat-history and doctor-avatar
 * actions. The Activity constructor inflates the layout and calls bindData(). detail is still null
 * at that point, so nothing is filled in until setDetail() supplies a topic and binds again.
 * bindData() copies the topic's fields into the views, and bindPics() builds the picture grid.
 * onClick() sends each tappable view to the login, chat, new-topic, chat-history or doctor-detail
 * screen. Every screen is started from the stored activity, which must therefore be set.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.TIMConversationType;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.adapter.GridImageUrlAdapter;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.entity.TopicPic;
import com.lanmemex.android.health.ui.AddTopicActivity;
import com.lanmemex.android.health.ui.ChatActivity;
import com.lanmemex.android.health.ui.ChatMessageActivity;
import com.lanmemex.android.health.ui.DoctorDetailActivity;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.util.FullyGridLayoutManager;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicYhHeaderView extends LinearLayout implements  View.OnClickListener{
	
	Activity activity;
	private TextView doctorNameView ,doctorLevelView,diagnoseView,describeLabel,
	        sickLabel,sickTimeLabel,hospitalView,timeLabel,
			analysisView,suggestionView,patientView;
	private RecyclerView  picsRecyclerView;
	private GridImageUrlAdapter picsAdapter;
	private TopicDetail detail;
	private CircleImageView doctorAvatar;
	private TextView consultButton;
	private RelativeLayout chatLayout;

	public TopicYhHeaderView(Context context) {
		super(context);
	}
	
	/**
	 * Only this constructor sets activity and inflates the layout; the Context one leaves all
	 * views null.
	 */
	public TopicYhHeaderView(Activity activity){
		this(activity.getApplicationContext());
		this.activity = activity;
		initViews();
		bindData();
	}
	
	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(activity);
		// With attachToRoot true, inflate returns this view itself, so the lookups below find the
		// same children whether they call view.findViewById or findViewById.
		View view = inflater.inflate(R.layout.topic_yh_header, this, true);
		sickLabel = (TextView) view.findViewById(R.id.tv_sick);
		timeLabel = (TextView) view.findViewById(R.id.tv_time);
		sickTimeLabel = (TextView) view.findViewById(R.id.tv_bltime);
		describeLabel = (TextView) view.findViewById(R.id.tv_describe);
		picsRecyclerView = (RecyclerView) findViewById(R.id.recyclerView1);
		patientView = (TextView) findViewById(R.id.tv_patient);
		
		doctorNameView = (TextView) view.findViewById(R.id.tv_doctorname);
		doctorLevelView = (TextView) view.findViewById(R.id.tv_level);
		diagnoseView = (TextView) view.findViewById(R.id.tv_diagnose);
		analysisView = (TextView) view.findViewById(R.id.tv_analyze);
		suggestionView= (TextView) view.findViewById(R.id.tv_suggestion);
		doctorAvatar = (CircleImageView) view.findViewById(R.id.iv_doctoravatar);
		doctorAvatar.setOnClickListener(this);
		hospitalView = (TextView) findViewById(R.id.tv_hospital);
		
		consultButton = (TextView) view.findViewById(R.id.tv_tozx);
		consultButton.setOnClickListener(this);
		chatLayout = (RelativeLayout) view.findViewById(R.id.rl_tochat);
		chatLayout.setOnClickListener(this);
	}
	
	private void bindData(){
		if (detail != null) {
			// The chat-history row appears only when the topic has chat records.
			if(detail.isHaveChatRecord()){
				chatLayout.setVisibility(View.VISIBLE);
			}else{
				chatLayout.setVisibility(View.GONE);
			}
			if(detail.isConsulting()){
				// The label reads "consulting" while a consultation is open and "consult"
				// otherwise, matching the branch taken in startConsult().
				consultButton.setText("咨询中");
			}else{
				consultButton.setText("咨询");
			}
			// Example: sick time "1" with confirmed name X gives "确诊为X，患病一周至三个月". A code other
			// than 0 to 3 leaves just the prefix.
			String sickTime = "患病";
			//患病时间  0：一周  1：一周至三个月   2：三个月至六个月 3：六个月以上
			if(!TextUtils.isEmpty(detail.getSickTime())){
				if(detail.getSickTime().equals("0")){
					sickTime += "一周";
				}else if(detail.getSickTime().equals("1")){
					sickTime += "一周至三个月";
				}else if(detail.getSickTime().equals("2")){
					sickTime += "三个月至六个月";
				}else if(detail.getSickTime().equals("3")){
					sickTime += "六个月以上";
				}
			}
			if(!TextUtils.isEmpty(detail.getConfirmSickName())){
				sickTime = "确诊为"+detail.getConfirmSickName()+"，"+sickTime;
			}
			
			sickTimeLabel.setText(sickTime);
			
			// Empty fields leave the view's current text in place rather than clearing it, so a
			// later setDetail() with blanks keeps earlier values.
			if(!TextUtils.isEmpty(detail.getPubReadableTime()))
				timeLabel.setText(detail.getPubReadableTime());
			
			if(!TextUtils.isEmpty(detail.getContent())){
				describeLabel.setText(detail.getContent());
			}
			
			if(!TextUtils.isEmpty(detail.getDoctorName())){
				doctorNameView.setText(detail.getDoctorName());
			}
			
			if(!TextUtils.isEmpty(detail.getDoctorTitle())){
			 doctorLevelView.setText(String.format(activity.getString(
					R.string.str_zj_pre), detail.getDoctorTitle()));
			}
			
			if(!TextUtils.isEmpty(detail.getSickName())){
			  diagnoseView.setText(detail.getSickName());
			}
			
			if(!TextUtils.isEmpty(detail.getDiseaseAnalysis())){
			  analysisView.setText(detail.getDiseaseAnalysis());
			}
			
			if(!TextUtils.isEmpty(detail.getSuggestion())){
			  suggestionView.setText(detail.getSuggestion());
			}
			
			// Null sex or age becomes an empty string, so a topic with neither still shows the
			// three separating spaces.
			patientView.setText((detail.getPatientSex()==null?"":detail.getPatientSex())+"   "
			        +(detail.getPatientAgeMonth()==null?"":detail.getPatientAgeMonth()));
			//医院和科室
			hospitalView.setText((detail.getHospitalName()==null?"":detail.getHospitalName())
					+" | "+(detail.getDptName()==null?"":detail.getDptName()));
			//标签
			sickLabel.setText(TextUtils.isEmpty(detail.getSickName()) ? "" : 
				"根据用户描述，不能明确诊断".equals(detail.getSickName()) ? "" : "#"+detail.getSickName()+"#");
			
			// Falls back to the bundled default avatar when the application object is missing or
			// the topic has no avatar path.
			if(RKApplication.app != null && 
					!TextUtils.isEmpty(detail.getDoctorHeadPath()))
				ImageLoaderUtil.displayImage(detail.getDoctorHeadPath(), 
						doctorAvatar,RKApplication.app.getAvatarOptions());
			else
				doctorAvatar.setImageResource(R.drawable.default_avatar);
			
			bindPics();
		}
	}
	
	private void bindPics(){
		// With no pictures this returns before touching the grid, so its visibility stays as the
		// layout or an earlier bind left it.
		if(detail == null || detail.getTopicPics() == null || detail.getTopicPics().size() == 0)
			return;
		
		picsRecyclerView.setVisibility(View.VISIBLE);
		List<String> picUrls = new ArrayList<String>();
		for(TopicPic pic : detail.getTopicPics()){
			picUrls.add(pic.getTopicPic());
		}
		// A new adapter is built on every bind. The click listener gets the same URL list the grid
		// shows, so a tapped position maps to its picture.
		picsAdapter = new GridImageUrlAdapter(activity, new TopicHeaderEmptyCallback(TopicYhHeaderView.this));
		picsAdapter.setList(picUrls);
		picsAdapter.setOnItemClickListener(new TopicHeaderImageClickListener(TopicYhHeaderView.this,picUrls));

		// Lays the pictures out three per row, top to bottom.
		FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(activity, 3,GridLayoutManager.VERTICAL, false);
		picsRecyclerView.setLayoutManager(layoutManager);
		picsRecyclerView.setAdapter(picsAdapter);
	}

	
	/**
	 * Entry point for showing a topic; can be called again to rebind with a new one.
	 */
	public void setDetail(TopicDetail topic){
		this.detail = topic;
		bindData();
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
	
	private void doNothing()
	{
		
	}
	private void openDoctorDetail(){
		Intent intent=new Intent();
		intent.setClass(activity, DoctorDetailActivity.class);
		// The doctor id comes from the topic's doctor id field; detail is read without a null
		// check, so this relies on setDetail() having run.
		intent.putExtra("entity_key", new Doctor(detail.getDoctorId(), detail.getDoctorName(), detail.getDoctorTitle(), 
		        detail.getDoctorHeadPath(), detail.getDoctorTitle(), detail.getDoctorTitle(), detail.getHospitalName(), detail.getDptName()));
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tozx:
			startConsult();
			break;
		case R.id.rl_tochat:
			// Opens the chat history for this topic's own id, not the consult topic id used in
			// startConsult().
			Intent intent=new Intent(activity,ChatMessageActivity.class);
			intent.putExtra("topicid", detail.getTopicId());
			activity.startActivity(intent);
			break;
		case R.id.iv_doctoravatar:
			openDoctorDetail();
			break;
		}
	}


}
