/*
 * Item click handler for the illness list: it turns the tapped entry into a Sick value and opens
 * the illness detail screen with it.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.entity.NewSick;
import com.lanmemex.android.health.entity.Sick;

import java.util.List;

class SickItemClickListener implements AdapterView.OnItemClickListener {

    final SmkActivity activity;
    /**
     * A raw List, so every element must be a NewSick, or the cast in onItemClick throws.
     */
    final List sickList;

    SickItemClickListener(SmkActivity activity, List sickList) {
        this.activity = activity;
        this.sickList = sickList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the id and the name are copied over; the position must be a valid index into
        // sickList.
        Sick sick = new Sick(((NewSick) sickList.get(position)).getId(), ((NewSick) sickList.get(position)).getName());
        Intent intent = new Intent(activity, SickDetailActivity.class);
        // This flag and the entity under "entity_key" are what the detail screen receives.
        intent.putExtra("is_jbk", true);
        intent.putExtra("entity_key", sick);
        activity.startActivity(intent);
    }
}
