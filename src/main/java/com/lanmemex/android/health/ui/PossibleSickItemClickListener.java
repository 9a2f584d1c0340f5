/*
 * Row click handler on the possible-sickness results that opens the sickness detail screen for the
 * tapped item, with a slide-in animation.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.PossibleSickItem;
import com.lanmemex.android.health.entity.Sick;

class PossibleSickItemClickListener implements AdapterView.OnItemClickListener {
    final PossibleSickResultActivity activity;

    PossibleSickItemClickListener(PossibleSickResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row index is shifted by one, so row 1 reads item 0.
        PossibleSickItem item = this.activity.adapter.getItemAt(i - 1);
        Intent intent = new Intent(this.activity, SickDetailActivity.class);
        // Only the id and name are filled in; the other three fields are empty strings, and is_jbk
        // is set to true.
        intent.putExtra("entity_key", new Sick(item.getSickId(), item.getSickName(), "", "", ""));
        intent.putExtra("is_jbk", true);
        this.activity.startActivity(intent);
        // Called right after startActivity so that it applies to this transition.
        this.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
