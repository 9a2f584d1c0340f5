/*
 * Bottom sheet that lists delivery times. The constructor anchors a full-width, content-height
 * window with no padding. onCreate inflates the list and binds a DistributionTimeAdapter over the
 * given times. A tap on an item goes through TimeItemClickListener, which closes the dialog and
 * posts the chosen time to the caller's handler.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.DistributionTimeAdapter;
import com.lanmemex.android.health.entity.DistributionTime;

import java.util.List;

public class TimeSelectDialog extends Dialog {

    private Context context;
    private List<DistributionTime> times;
    /**
     * Package-visible so TimeItemClickListener can look up the tapped item.
     */
    DistributionTimeAdapter adapter;
    /**
     * The caller's handler is shared by the adapter and the item listener, which posts message
     * 10245 on it.
     */
    Handler handler;

    private ListView timeList;


    public TimeSelectDialog(Context context, List<DistributionTime> times, Handler handler) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.times = times;
        this.handler = handler;
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        View decorView = dialogWindow.getDecorView();
        // Zero decor padding lets the sheet reach the screen edges.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(wl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_time);
        initViews();
    }

    private void initViews() {
        timeList = (ListView) findViewById(R.id.list_time);
        // The adapter also gets the handler, so it can post messages of its own.
        adapter = new DistributionTimeAdapter(context, times, handler);
        timeList.setAdapter(adapter);
        timeList.setOnItemClickListener(new TimeItemClickListener(this));
    }
}
