/*
 * Click handler in the health status dialog that opens the illness list screen for a result and
 * then closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;

class IllListener implements View.OnClickListener {

    final UpdateBodyActivity activity;
    final com.lanmemex.android.health.ui.view.HealthStatusDialog dialog;

    IllListener(UpdateBodyActivity activity, com.lanmemex.android.health.ui.view.HealthStatusDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GetSickListActivity.class);
        // Passes the current illness name along, so the list screen receives it under the
        // "sickname" key.
        intent.putExtra("sickname", activity.sickName);
        // The chosen illness comes back to the activity's onActivityResult under request code 6.
        activity.startActivityForResult(intent, 6);
        dialog.dismiss();
    }
}
