/*
 * Opens the disease detail page for the first row of a disease search result when its view is
 * tapped.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Sicks;

import java.io.Serializable;

class SearchActivitySickClickListener implements View.OnClickListener {
    final SearchActivity activity;
    final Sicks sicks;

    SearchActivitySickClickListener(SearchActivity searchActivity, Sicks sicks) {
        this.activity = searchActivity;
        this.sicks = sicks;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, SickDetailActivity.class);
        // Only row 0 is shown, so getRows must be non-empty or get(0) throws; the cast selects the
        // Serializable overload of putExtra.
        intent.putExtra("entity_key", (Serializable) this.sicks.getRows().get(0));
        intent.putExtra("is_jbk", true);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
