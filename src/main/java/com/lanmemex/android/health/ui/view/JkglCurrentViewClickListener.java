/*
 * Click handler for JkglCurrentView that opens a detail screen for the view's current plan item.
 * Category code "1" goes to FoodPlanDetailActivity, and any other code goes to PlanDetailActivity.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.ui.FoodPlanDetailActivity;
import com.lanmemex.android.health.ui.PlanDetailActivity;

class JkglCurrentViewClickListener implements View.OnClickListener {
    final JkglCurrentView currentView;

    JkglCurrentViewClickListener(JkglCurrentView currentView) {
        this.currentView = currentView;
    }

    @Override
    public void onClick(View v) {
        // The code is compared with equals called on it, so a null category code throws here
        // rather than taking the else branch.
        if (currentView.current.getCategoryCode().equals("1")) {
            Intent intent = new Intent(currentView.activity,
                    FoodPlanDetailActivity.class);
            intent.putExtra("entity", currentView.current.getDetail());
            intent.putExtra("id", currentView.current.getId());
            currentView.activity.startActivity(intent);
        } else {
            // Both branches pass the detail under "entity" and the id under "id". Only
            // PlanDetailActivity also gets the category code under "type", because the food screen
            // is reached only for code "1".
            Intent intent = new Intent(currentView.activity,
                    PlanDetailActivity.class);
            intent.putExtra("entity", currentView.current.getDetail());
            intent.putExtra("type", currentView.current.getCategoryCode());
            intent.putExtra("id", currentView.current.getId());
            currentView.activity.startActivity(intent);
        }
    }
}
