/*
 * Scrolls the WeatherCityActivity city list to the section for the letter chosen on the
 * SideLetterBar.
 */
package com.lanmemex.android.health.ui;

import android.widget.ListView;

import com.lanmemex.android.health.ui.view.SideLetterBar;

class CityLetterListener implements SideLetterBar.LetterChangedListener
{
    final WeatherCityActivity activity;

    CityLetterListener(WeatherCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        int position = this.activity.cityAdapter.getPositionForSection(letter);
        // A position of -1 counts as no section for that letter, and the list is then left where
        // it is.
        if(position != -1) {
            // offset by one for the list header
            ((ListView)this.activity.listView.getRefreshableView()).setSelection(position + 1);
        }

    }
}
