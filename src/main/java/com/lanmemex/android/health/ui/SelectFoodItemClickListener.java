/*
 * Opens the weight screen for adding the tapped food, passing along the activity's standard and
 * picture URL.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.entity.DietEntity;

class SelectFoodItemClickListener implements AdapterView.OnItemClickListener {
    final SelectFoodActivity activity;

    SelectFoodItemClickListener(SelectFoodActivity selectFoodActivity) {
        this.activity = selectFoodActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, SelectFoodWeightActivity.class);
        intent.putExtra("standard", this.activity.standard);
        intent.putExtra("pic", this.activity.picUrl);
        intent.putExtra("state", "add");
        intent.putExtra("child", 0);
        // Positions are shifted by one against the adapter, so tapping position 3 sends item 2;
        // state "add" and child 0 are sent with it.
        intent.putExtra("entity", (DietEntity) this.activity.adapter.getItem(position - 1));
        this.activity.startActivity(intent);
    }
}
