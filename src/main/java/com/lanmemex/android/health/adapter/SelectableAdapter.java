/*
 * Base adapter whose rows are all selectable unless a subclass overrides isRowSelectable.
 */
package com.lanmemex.android.health.adapter;

import android.widget.BaseAdapter;

public abstract class SelectableAdapter extends BaseAdapter
{
    public boolean isRowSelectable(int position)
    {
        return true;
    }
}
