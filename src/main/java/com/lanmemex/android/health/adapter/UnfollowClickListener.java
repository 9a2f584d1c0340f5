/*
 * Handles taps on the button shown when a person's follow flag is 1 by sending a SetFollowRequest
 * through the adapter's handler with 0, the person's uid and the row position, where
 * FollowClickListener passes 1.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.PersonBean;
import com.lanmemex.android.health.task.SetFollowRequest;

class UnfollowClickListener implements View.OnClickListener{
    final PersonListAdapter adapter;
    final PersonBean person;
    final int position;
    UnfollowClickListener(PersonListAdapter adapter, PersonBean person, int position){
        this.adapter = adapter;
        this.person = person;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        new SetFollowRequest(adapter.handler, 0, person.getUid(), position)
                .request();
    }
}
