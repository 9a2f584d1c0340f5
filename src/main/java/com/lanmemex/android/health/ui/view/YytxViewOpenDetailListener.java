/*
 * Opens YytxDetailNewActivity for the view's entity, passed under "entity_key", with the slide-in
 * transition.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.YytxDetailNewActivity;

class YytxViewOpenDetailListener implements View.OnClickListener {
    final YytxView view;

    YytxViewOpenDetailListener(YytxView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(view.activity, YytxDetailNewActivity.class);
        intent.putExtra("entity_key", view.entity);
        view.activity.startActivity(intent);
        view.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
