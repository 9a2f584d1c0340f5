/*
 * Relays a reminder switch toggle to the adapter's listener. It passes the new checked state along
 * with the reminder's isUse value and user reminder id, and does nothing while no listener is set.
 */
package com.lanmemex.android.health.adapter;

import android.widget.CompoundButton;

import com.lanmemex.android.health.entity.RemindCalenderOut;

class RemindCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	/**
	 * adapter
	 */
	final RemindAdapter adapter;
	/**
	 * 用药提醒
	 */
	final RemindCalenderOut remind;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            adapter
	 * @param remind
	 *            用药提醒
	 */
	RemindCheckListener(RemindAdapter adapter, RemindCalenderOut remind) {
		this.adapter = adapter;
		this.remind = remind;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Read at toggle time, so a listener set after the row was bound is still used.
		if (adapter.listener != null) {
			adapter.listener.onSwitchChanged(isChecked, remind.getIsUse(),
					remind.getUserRemindId());
		}

	}

}
