/*
 * Lets the user pick one or more values for a single profile field passed in as an OtherUserInfo,
 * then saves the choice. Selections come from OtherInfoAdapter and are joined into a
 * comma-separated id string. When type is "0", the value goes to the server through
 * SaveOtherInfoTask, whose outcome arrives as message 1006 or 1007. Otherwise the value is handed
 * back in memory through an EventBus WzrEvent and the screen closes at once.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.OtherInfoAdapter;
import com.lanmemex.android.health.entity.OtherUserInfo;
import com.lanmemex.android.health.entity.OtherUserInfoItem;
import com.lanmemex.android.health.entity.WzrEvent;
import com.lanmemex.android.health.task.SaveOtherInfoTask;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 其他信息选择
 *
 */
public class SelectOtherInfoActivity extends BaseActivity implements View.OnClickListener{
	
	private ListView listView;
	private OtherInfoAdapter adapter;
	private OtherUserInfo otherInfo;
	/**
	 * Read from the "type" extra. Only "0" triggers a server save; any other value, including
	 * null, posts the event instead.
	 */
	private String infoType;
    private TextView titleView;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.select_other_info);
		initViews();
		initData();
    }

    private void initViews(){
    	initTitleBar();
    	listView = (ListView) findViewById(R.id.listView);
        TextView tvSave = (TextView) findViewById(R.id.tvSave);
		tvSave.setOnClickListener(this);
    }

	private void initTitleBar(){
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack); //返回
		rlBack.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tvTitle); //标题
	}

    private void initData(){
    	otherInfo = (OtherUserInfo) getIntent().getSerializableExtra("entity_key");
    	infoType = getIntent().getStringExtra("type");
    	
    	// Without the entity the screen shows an error and closes, and adapter stays null.
    	if(otherInfo == null){
			ToastUtil.showToast(getString(R.string.str_data_error));
			doFinish();
    	}else{
    		titleView.setText(String.format(getString(R.string.str_select_pre), otherInfo.getInfoName()));
    		adapter = new OtherInfoAdapter(SelectOtherInfoActivity.this,otherInfo.getItems(),otherInfo.getSign(),otherInfo.getValueIds(),otherInfo.getInfoName());
    		listView.setAdapter(adapter);
    	}
    }
    
    private void save(){
    	// This network check gates both branches, so even the in-memory EventBus path is refused
    	// offline.
    	if(!SystemUtils.isAppNetworkAvailable()){
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
    	}else{
    		List<String> list = adapter.getSelectedIds();
    		String selectedId = null;
    		if(list != null && list.size() > 0){
    			// Empty ids are skipped and the rest joined with commas, e.g. selected ["3", "",
    			// "188"] gives "3,188". With nothing selected, selectedId stays null and is sent
    			// as "".
    			for(String id:list){
    				if(!TextUtils.isEmpty(id)){
    					// For this id, the typed text is stored as otherContent and also written
    					// as the name of the last item in the list.
    					if("188".equals(id)){ //其他
    						otherInfo.setOtherContent(adapter.getInputText());
    						((OtherUserInfoItem) otherInfo.getItems().get(otherInfo.getItems().size() - 1)).setItemName(adapter.getInputText());
    					}
    					if(!TextUtils.isEmpty(selectedId)){
    						selectedId += ",";
    					}else{
    						selectedId = "";
    					}
    					selectedId += id;
    				}
    			}
    		}
    		
    		if("0".equals(infoType)){
				// A new OtherUserInfo is sent, so otherInfo itself keeps its old valueIds while
				// the task runs.
				new SaveOtherInfoTask(SelectOtherInfoActivity.this,true,handler,new OtherUserInfo(otherInfo.getInfoId(), otherInfo.getInfoName(), otherInfo.getItems(), otherInfo.getSign(), TextUtils.isEmpty(selectedId)?"":selectedId, otherInfo.getOtherContent())).execute();
    		}else{
				otherInfo.setValueIds(TextUtils.isEmpty(selectedId) ? "" : selectedId);
				EventBus.getDefault().post(new WzrEvent(otherInfo));
    			doFinish();
    		}
    	}
    }
    
	private void onSaveSuccess(OtherUserInfo otherInfo2){
		Intent intent = new Intent();
		intent.putExtra("entity_key", otherInfo2);
		intent.setAction("action.other_info");
		// Receivers registered for "action.other_info" get the saved entity before the screen
		// closes.
		sendBroadcast(intent);
		ToastUtil.showToast(getString(R.string.str_save_success));
		doFinish();
	}
	
	@Override
	public void doFinish(){
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}
	
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
			case R.id.rlBack: //返回
				doFinish();
				break;
	        case R.id.tvSave: //保存
	        	save();
				break;
			default:
				break;
		}
    }
    
    @Override
	public void onBackPressed() {
		doFinish();
	}
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1006:
				OtherUserInfo otherInfo2 = (OtherUserInfo) msg.obj;
				onSaveSuccess(otherInfo2);
				break;
			case 1007:
				// Shows the server's message when there is one, else the generic failure text. The
				// screen stays open for another try.
				ToastUtil.showToast(TextUtils.isEmpty((String)msg.obj)?getString(R.string.str_save_failed):(String)msg.obj);
				break;
		}
	}
}
