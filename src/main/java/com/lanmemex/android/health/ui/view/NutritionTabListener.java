/*
 * Handles picking the 营养调理 category in the type dialog: on a change it clears the way choice,
 * loads its four ways into the shared options list, stores the category on the entity with type
 * "0" and posts message 10183.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class NutritionTabListener implements View.OnClickListener {

    final NewTjbzView tjbzView;
    final TypeSelectDialog dialog;

    NutritionTabListener(NewTjbzView tjbzView, TypeSelectDialog dialog) {
        this.tjbzView = tjbzView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Re-picking the shown category only dismisses, so the options list and the way choice
        // stay as they were.
        if (!"营养调理".equals(tjbzView.typeText.getText().toString())) {
            tjbzView.resetWay();
            tjbzView.options.clear();
            tjbzView.options.add("饮食");
            tjbzView.options.add("运动");
            tjbzView.options.add("睡眠");
            tjbzView.options.add("心态");
            tjbzView.typeText.setText("营养调理");
            tjbzView.entity.setType("0");
            tjbzView.entity.setName("营养调理");
            HandlerUtil.sendMessage(tjbzView.handler,
                    10183,
                    tjbzView.entity);
        }
        dialog.dismiss();
    }

}
