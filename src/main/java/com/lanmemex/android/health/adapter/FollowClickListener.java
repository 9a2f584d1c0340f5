/*
 * Handles a tap by sending a SetFollowRequest through the adapter's handler, passing 1, the bound
 * person's uid and the row position.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.PersonBean;
import com.lanmemex.android.health.task.SetFollowRequest;

class FollowClickListener implements View.OnClickListener{
    final PersonListAdapter adapter;
    final PersonBean person;
    final int position;

    FollowClickListener(PersonListAdapter adapter, PersonBean person, int position){
        this.adapter = adapter;
        this.person = person;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is the one captured when the row was bound, passed along unchanged.
        new SetFollowRequest(adapter.handler, 1, person.getUid(), position)
                .request();
    }
}
