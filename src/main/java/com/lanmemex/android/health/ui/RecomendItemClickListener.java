/*
 * Row click handler for the recommend list that opens a detail screen for the tapped record. It
 * picks TjblDetailActivity or BlDetailActivity from the record's type, and uses the fragment's
 * isClicking flag to block repeated clicks.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.pojo.AddBlPojo;

class RecomendItemClickListener implements AdapterView.OnItemClickListener {
    final RecomendFragment fragment;

    RecomendItemClickListener(RecomendFragment recomendFragment) {
        this.fragment = recomendFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The flag is set before navigating and is not cleared by this listener, so later clicks
        // through it do nothing while the flag stays true.
        if (!this.fragment.isClicking) {
            this.fragment.isClicking = true;
            Log.e("position=-=========", "" + position);
            try {
                // The row index is shifted by one; any exception from the lookup or from starting
                // the screen is caught and ignored.
                AddBlPojo pojo = this.fragment.adapter.getPojo(position - 1);
                Intent intent;
                // The fixed string is on the left of equals, so a null type goes to the else
                // branch. Both branches use request code 101, so the fragment gets a result back
                // from either screen.
                if ("体检".equals(pojo.getType())) {
                    intent = new Intent(this.fragment.activity, TjblDetailActivity.class);
                    intent.putExtra("entity_key", pojo);
                    this.fragment.startActivityForResult(intent, 101);
                    this.fragment.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
                } else {
                    intent = new Intent(this.fragment.activity, BlDetailActivity.class);
                    intent.putExtra("entity_key", pojo);
                    this.fragment.startActivityForResult(intent, 101);
                    this.fragment.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
                }
            } catch (Exception e) {
            }
        }
    }
}
