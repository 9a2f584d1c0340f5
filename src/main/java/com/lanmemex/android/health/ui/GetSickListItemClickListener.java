/*
 * Returns the clicked illness to the calling screen with result code 5, then finishes this list
 * screen.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class GetSickListItemClickListener implements AdapterView.OnItemClickListener {


	final GetSickListActivity activity;

	GetSickListItemClickListener(GetSickListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, UpdateBodyActivity.class);
		// The list position is one ahead of the data index, so position 1 sends sicks.get(0).
		intent.putExtra("entity_key",(Serializable) activity.sicks.get(position-1));
		activity.setResult(5,intent);
		activity.finish();
	}
}
