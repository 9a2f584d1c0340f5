/*
 * Shows one labeled profile field of another user: a name line, and a content line made of the
 * item names that OtherInfoFormatter joins. The constructor inflates the layout and then fills the
 * name and content. updateInfo later swaps in a new OtherUserInfo and refreshes only the content.
 * A click anywhere on the inflated row goes to OtherInfoClickListener, which is given this view.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.OtherUserInfo;
import com.lanmemex.android.health.util.OtherInfoFormatter;

public class OtherInfoView extends LinearLayout {
	Activity activity;
	private TextView nameView,contentView;
	OtherUserInfo userInfo;
	String label;
	
	public OtherInfoView(Context context) {
		super(context);
	}
	
	public OtherInfoView(Activity activity,OtherUserInfo userInfo,String label) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.userInfo = userInfo;
		this.label = label;
		initViews();
		showInfoName();
	}
	
	private void initViews(){
		View contentView = LayoutInflater.from(activity).inflate(R.layout.other_info, OtherInfoView.this, true);
		nameView = (TextView)contentView.findViewById(R.id.tvOtherName);
		// The local contentView shadows the field, so this. is needed to store the TextView; the
		// listener below is attached to the inflated root, not to this text.
		this.contentView = (TextView)contentView.findViewById(R.id.tvOtherContent);
		contentView.setOnClickListener(new OtherInfoClickListener(OtherInfoView.this));
	}
	
	private void showInfoName(){
		// With a null userInfo both lines keep their layout text; with an empty info name only the
		// name line keeps it, and the content is still shown.
		if(userInfo != null) {
			if(!TextUtils.isEmpty(userInfo.getInfoName())){
				nameView.setText(userInfo.getInfoName());
			}
			showContent();
		}
	}
	
	public void updateInfo(OtherUserInfo otherUserInfo){
		if(otherUserInfo != null){
			userInfo = otherUserInfo;
			userInfo.setValueIds(otherUserInfo.getValueIds());
			showContent();
		}
	}
	
	private void showContent(){
		String content = OtherInfoFormatter.joinItemNames(userInfo);
		// Null or empty output from the formatter becomes an empty string, so the content line
		// ends up blank.
		if(TextUtils.isEmpty(content)){
			content = "";
		}
		contentView.setText(content);
	}
	
}
