/*
 * Opens the food list for the tapped food type, forwarding the standard plus that type's icon as
 * "pic" and its id.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.entity.FoodType;

class SelectFoodTypeItemClickListener implements AdapterView.OnItemClickListener {
    final SelectFoodTypeActivity activity;

    SelectFoodTypeItemClickListener(SelectFoodTypeActivity selectFoodTypeActivity) {
        this.activity = selectFoodTypeActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, SelectFoodActivity.class);
        intent.putExtra("standard", this.activity.standard);
        // Both extras read adapter item position - 1, one below the tapped position; for example,
        // position 1 maps to the first type.
        intent.putExtra("pic", ((FoodType) this.activity.typeAdapter.getItem(position - 1)).getIcon());
        intent.putExtra("id", ((FoodType) this.activity.typeAdapter.getItem(position - 1)).getId());
        this.activity.startActivity(intent);
    }
}
