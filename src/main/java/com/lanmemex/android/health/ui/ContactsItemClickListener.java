/*
 * Returns a picked contact from ContactsActivity to its caller: the tapped row's name and phone go
 * into a result intent under the keys name and phone, with RESULT_OK, and the activity finishes.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.entity.ContactsBean;

class ContactsItemClickListener implements AdapterView.OnItemClickListener {
    final ContactsActivity activity;

    ContactsItemClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        ContactsBean contact = activity.adapter.getContactAt(position);
        // A row without a contact leaves the screen open and sets no result.
        if (contact != null) {
            Intent data = new Intent();
            data.putExtra("name", contact.getName());
            data.putExtra("phone", contact.getPhone());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
