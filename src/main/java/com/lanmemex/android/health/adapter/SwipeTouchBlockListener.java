package com.lanmemex.android.health.adapter;

import android.view.MotionEvent;
import android.view.View;

class SwipeTouchBlockListener implements android.view.View.OnTouchListener
{
    final ChildFoodAdapter adapter;

    SwipeTouchBlockListener(ChildFoodAdapter childfoodadapter)
    {
        adapter = childfoodadapter;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {

        // consume all touches so the row cannot be swiped
        return true;
    }
}
