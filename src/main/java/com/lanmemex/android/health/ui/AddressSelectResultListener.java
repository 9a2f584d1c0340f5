/*
 * Row click on the address list. When isClose is set, it returns that row's AddressListItem to the
 * caller and finishes the activity; otherwise the click does nothing.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.AddressListItem;

class AddressSelectResultListener implements View.OnClickListener {
    final AddressListActivity activity;
     final View view;

     AddressSelectResultListener(AddressListActivity addressListActivity, View v) {
        this.activity = addressListActivity;
        this.view = v;
    }

    @Override
    public void onClick(View v) {
        if (activity.isClose) {
            AddressListItem item = (AddressListItem) view.getTag();
            Intent intent = new Intent();
            // Stored under the key "entity", so the caller must read it back under that key;
            // putExtra needs AddressListItem to be Parcelable or Serializable.
            intent.putExtra("entity", item);
            // -1 is the value of Activity.RESULT_OK.
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
