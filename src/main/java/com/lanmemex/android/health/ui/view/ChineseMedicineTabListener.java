/*
 * Handles picking the 中医 category in the type dialog: on a change it clears the way choice,
 * refills the shared options list with this category's six ways, stores the category on the shared
 * entity with type "0" and posts it to the view's handler as message 10183.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class ChineseMedicineTabListener implements View.OnClickListener {

    final NewTjbzView tjbzView;
    final TypeSelectDialog dialog;

    ChineseMedicineTabListener(NewTjbzView tjbzView, TypeSelectDialog dialog) {
        this.tjbzView = tjbzView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Picking the category already shown skips all updates and only dismisses, so a way
        // already chosen is kept.
        if (!"中医".equals(tjbzView.typeText.getText().toString())) {
            tjbzView.resetWay();
            tjbzView.options.clear();
            tjbzView.options.add("中药");
            tjbzView.options.add("灌肠");
            tjbzView.options.add("针灸");
            tjbzView.options.add("拔罐");
            tjbzView.options.add("推拿按摩");
            tjbzView.options.add("其他");
            tjbzView.typeText.setText("中医");
            tjbzView.entity.setType("0");
            tjbzView.entity.setName("中医");
            HandlerUtil.sendMessage(tjbzView.handler,
                    10183,
                    tjbzView.entity);
        }
        dialog.dismiss();
    }

}
