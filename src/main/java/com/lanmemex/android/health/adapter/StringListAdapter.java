/*
 * Adapter that shows each string in the tv_name view of the adapter_way layout; BaseListAdapter
 * handles inflation and holders.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;

import java.util.List;

public class StringListAdapter extends BaseListAdapter<String> {

	public StringListAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getLayoutId() {
		return R.layout.adapter_way;
	}

	@Override
	public View bindView(int position,View convertView, BaseListAdapter<String>.ViewHolder holder) {
		String string = items.get(position);
		// A null entry makes bindView return null instead of a row view.
		if(string == null)
			return null;
		
		TextView tvName = (TextView)holder.findView(R.id.tv_name);
		tvName.setText(string);
		
		// Returns the recycled or inflated view passed in by BaseListAdapter.
		return convertView;
	}

}
