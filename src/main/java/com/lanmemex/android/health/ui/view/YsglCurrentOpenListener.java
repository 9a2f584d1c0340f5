/*
 * Opens JkgjActivity with the view's persent value under "entity_key". The screen is started
 * through the hosting activity's parent with the slide-in transition.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.JkgjActivity;

class YsglCurrentOpenListener implements View.OnClickListener {
    final YsglCurrentView view;

    YsglCurrentOpenListener(YsglCurrentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(view.activity, JkgjActivity.class);
        i.putExtra("entity_key", view.persent);
        // Assumes the activity is embedded in a parent activity, since getParent() is used without
        // a null check.
        view.activity.getParent().startActivity(i);
        view.activity.getParent().overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
