/*
 * Forwards a click on a GridImageAdapter's add cell to that adapter's addImageListener, which must
 * be non-null when the click arrives.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

class AddImageClickListener implements android.view.View.OnClickListener
{
    final GridImageAdapter adapter;

    AddImageClickListener(GridImageAdapter gridimageadapter)
    {
        adapter = gridimageadapter;
    }

    public void onClick(View view)
    {

        adapter.addImageListener.onAddPicClick();

    }
}
