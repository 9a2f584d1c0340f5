/*
 * Opens SelectOtherInfoActivity for the view's user info, passing it under "entity_key" and the
 * view's label under "type".
 */
package com.lanmemex.android.health.ui.view;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.SelectOtherInfoActivity;

class OtherInfoClickListener implements View.OnClickListener {

    final OtherInfoView otherInfoView;

    OtherInfoClickListener(OtherInfoView otherInfoView) {
        this.otherInfoView = otherInfoView;
    }

    @Override
    public void onClick(View v) {
        // Without user info the click does nothing.
        if (otherInfoView.userInfo != null) {
            Intent intent = new Intent(otherInfoView.activity,
                    SelectOtherInfoActivity.class);
            intent.putExtra("entity_key", otherInfoView.userInfo);
            intent.putExtra("type", otherInfoView.label);
            otherInfoView.activity.startActivity(intent);
            // Called right after startActivity so the right-in slide applies to this transition.
            otherInfoView.activity.overridePendingTransition(R.anim.right_in,
                    R.anim.no_move);
        }
    }

}
