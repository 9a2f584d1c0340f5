/*
 * Handles a tap on a way row: the tapped position indexes the view's options list, whose entry
 * becomes the shown way and the entity's name with type "1", and the entity is posted as message
 * 10183.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.util.HandlerUtil;

class OptionItemClickListener implements AdapterView.OnItemClickListener {

    final NewTjbzView tjbzView;
    final WaySelectDialog dialog;

    OptionItemClickListener(NewTjbzView tjbzView, WaySelectDialog dialog) {
        this.tjbzView = tjbzView;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position must line up with the options list; a shorter list throws
        // IndexOutOfBoundsException.
        tjbzView.wayText.setText(tjbzView.options.get(position));
        dialog.dismiss();
        tjbzView.entity.setType("1");
        tjbzView.entity.setName(tjbzView.options.get(position));
        HandlerUtil.sendMessage(tjbzView.handler,
                10183, tjbzView.entity);
    }

}
