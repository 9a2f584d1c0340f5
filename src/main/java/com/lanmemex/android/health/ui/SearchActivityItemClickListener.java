/*
 * Opens the detail screen for a tapped search-suggestion row, choosing a disease page or a doctor
 * page by the entry's type.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.BlurSearchEntity;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.entity.Sick;

class SearchActivityItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchActivityItemClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BlurSearchEntity entity = (BlurSearchEntity) this.activity.blurSearchAdapter.getItem(position);
        Intent intent;
        // The literal comes first, so a null type does not throw and falls to the doctor branch;
        // only the exact value "sick" opens the disease page.
        if ("sick".equals(entity.getType())) {
            intent = new Intent(this.activity, SickDetailActivity.class);
            // The disease page gets a Sick that carries just the id and name, with empty strings
            // for the other three fields, plus is_jbk set to true.
            intent.putExtra("entity_key", new Sick(entity.getId(), entity.getName(), "", "", ""));
            intent.putExtra("is_jbk", true);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
            return;
        }
        // Every other type is treated as a doctor and identified only by the entry's uid.
        intent = new Intent();
        intent.setClass(this.activity, DoctorDetailActivity.class);
        intent.putExtra("entity_key", new Doctor(entity.getUid()));
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
