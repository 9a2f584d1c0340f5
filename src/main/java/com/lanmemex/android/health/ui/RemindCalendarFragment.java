/*
 * Lists reminders in a pull-to-refresh list and lets the user switch each one on or off or delete
 * it. initData sets up refresh, the adapter and an empty working list, then requests the list.
 * refresh repeats that request, or when offline posts 10145, which only stops the spinner. Results
 * come back through handleMessage: 10144 copies and sorts the list into reminds and shows either
 * the list or the empty layout, 1006 toggles one entry in the adapter, and the delete codes show a
 * toast. Switch changes arrive through onSwitchChanged, and confirmDelete asks before sending a
 * delete.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.adapter.RemindAdapter;
import com.lanmemex.android.health.entity.RemindCalenderOut;
import com.lanmemex.android.health.task.DeletePillsRemindTask;
import com.lanmemex.android.health.task.SetMedicineUseTask;
import com.lanmemex.android.health.task.YytxListTask;
import com.lanmemex.android.health.ui.view.ConfirmDialog;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RemindCalendarFragment extends BaseFragment implements RemindAdapter.RemindSwitchListener{
	
	private View rootView;
	
	private PullToRefreshListView listView;
	//用药提醒列表
	private List<RemindCalenderOut> reminds;
	RemindAdapter adapter;

	private RelativeLayout emptyLayout;	

	public static RemindCalendarFragment newInstance() {
		RemindCalendarFragment fragment = new RemindCalendarFragment();
		return fragment;
	}
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflated from the application context, with no parent.
		rootView = LayoutInflater.from(RKApplication.app()).inflate(
				R.layout.fragment_remind_calendar, null);
		return rootView;
	}
	@Override
	public void initViews() {
		super.initViews();
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_none);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
		
		listView.setOnItemClickListener(new RemindCalendarItemClickListener(this));
		listView.setOnItemLongClickListener(new RemindCalendarLongClickListener(this));
	}

	@Override
	public void initData() {
		super.initData();

		PullRefreshUtil.setupListRefresh(getActivity(), listView, this, this);

		// reminds is created before the request is sent, because both 10144 branches write to it.
		reminds = new ArrayList<RemindCalenderOut>();
		adapter = new RemindAdapter(getContext());
		adapter.setListener(this);
		listView.setAdapter(adapter);
		PullRefreshUtil.setScrollListener(listView);

		new YytxListTask(handler).requestYytxList();
	}
	
	/**
	 * Fills dest with copies made by the RemindCalenderOut copy constructor, then sorts them in
	 * the element type's natural order. Clearing first means a refresh replaces the list instead
	 * of appending to it.
	 */
	private void copyReminds(List<RemindCalenderOut> dest, List<RemindCalenderOut> src) {
		dest.clear();
		
		for (int i = 0; i < src.size(); i++) {
			dest.add(new RemindCalenderOut(src.get(i)));
		}
		
		Collections.sort(dest);
	}
	

	@Override
	public void refresh() {
		super.refresh();
		
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));

			HandlerUtil.sendMessage(handler, 10145);
		} else {
		//最新数据
			new YytxListTask(handler).requestYytxList();
		}
	}

	@Override
	public void onSwitchChanged(boolean isChecked, String timeDesc,String id) {
		if (isChecked) {
			if (!timeDesc.equals("1")) {
				updateReminder("1",id);
			}
		} else {
			if (!timeDesc.equals("0")) {
				updateReminder("0",id);
			}
		}
	}
	
	//开关提醒
	private void updateReminder(String timeDesc,String id) {
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getActivity().getString(R.string.str_connectivity_failed));
		} else {
			// updateReminder is called only from onSwitchChanged, which passes "1" or "0", so
			// parseInt yields 1 or 0.
			int status = Integer.parseInt(timeDesc);
			
			new SetMedicineUseTask(getActivity(), true, handler,id,status).request();
		}
	}

	//弹出确定框
	void confirmDelete(final String id) {
		// The dialog is shown before its buttons are looked up; both buttons dismiss it.
		final ConfirmDialog dialog = 
				new ConfirmDialog(getContext(), "确定删除该用药提醒？", "确定", "取消");
		dialog.show();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		
		dialog.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//删除提醒
				if (!SystemUtils.isAppNetworkAvailable()) {
					ToastUtil.showToast(getActivity().getString(R.string.str_connectivity_failed));
				} else {
					new DeletePillsRemindTask(handler, id).execute();
				}
				
				// Dismissed in both cases, after the request starts or after the offline toast.
				dialog.dismiss();
			}
		});
		
		dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 10144:
			// Raw List cast. A null or empty result goes to the empty branch.
			List result = (List) msg.obj;
			if (result != null && result.size() > 0) {
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				
				// The result is copied into reminds, so the adapter gets this fragment's sorted
				// list rather than the result list.
				copyReminds(reminds, result);
				adapter.setRemindList(reminds);
				adapter.notifyDataSetChanged();
			} else {
				//没有数据
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				
				reminds.clear();
				adapter.setRemindList(reminds);
				adapter.notifyDataSetChanged();
			}
			// Stops the spinner for both outcomes.
			PullRefreshUtil.stopListRefreshing(listView);
			
			break;
		case 10145:
			//暂时什么都不做，只停止刷新
				PullRefreshUtil.stopListRefreshing(listView);			
			break;
		case 1006:
			String id = (String) msg.obj;
			// The string returned by toggleRemind picks the toast: "1" shows the on message, and
			// any other value, null included, shows the off message.
			String status = adapter.toggleRemind(id);
			if ("1".equals(status)) {
				ToastUtil.showToast("打开提醒");
			} else {
				ToastUtil.showToast("关闭提醒");
			}
			break;
		case 1007:
			ToastUtil.showToast(getActivity().getString(R.string.str_operate_failed));
			break;
		case 10150://删除成功
			ToastUtil.showToast("删除成功");

			// Scrolls to the top; this branch does not reload the list.
			PullRefreshUtil.scrollListToTop(listView);
			break;
		case 10151://删除失败
			ToastUtil.showToast("删除失败");
			break;
		}
	}
}
