/*
 * Handles picking the 西医 category in the type dialog: on a change it clears the way choice, loads
 * its four ways into the shared options list, stores the category on the entity with type "0" and
 * posts message 10183.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class WesternMedicineTabListener implements View.OnClickListener {

    final NewTjbzView tjbzView;
    final TypeSelectDialog dialog;

    WesternMedicineTabListener(NewTjbzView tjbzView, TypeSelectDialog dialog) {
        this.tjbzView = tjbzView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Re-picking the shown category only dismisses, so the way already chosen survives.
        if (!"西医".equals(tjbzView.typeText.getText().toString())) {
            tjbzView.resetWay();
            tjbzView.options.clear();
            tjbzView.options.add("西药");
            tjbzView.options.add("手术");
            tjbzView.options.add("放化疗");
            tjbzView.options.add("其他");
            tjbzView.typeText.setText("西医");
            tjbzView.entity.setType("0");
            tjbzView.entity.setName("西医");
            HandlerUtil.sendMessage(tjbzView.handler,
                    10183,
                    tjbzView.entity);
        }
        dialog.dismiss();
    }

}
