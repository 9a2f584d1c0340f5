/*
 * Opens the tapped person's user center when the viewer is logged in, and the login screen
 * otherwise. PersonListAdapter sets it on the whole row layout, not only the avatar.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.PersonBean;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.ui.UserCenterActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class PersonAvatarClickListener implements View.OnClickListener {
    final PersonListAdapter adapter;
    final PersonBean person;

    PersonAvatarClickListener(PersonListAdapter adapter, PersonBean person){
        this.adapter = adapter;
        this.person = person;
    }
    @Override
    public void onClick(View v) {
        if (ImageLoaderUtil.isLoggedIn()) {
            Intent intent = new Intent(adapter.context, UserCenterActivity.class);
            // The uid travels under the "entity_key" extra; the login path carries no uid.
            intent.putExtra("entity_key", person.getUid());
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
