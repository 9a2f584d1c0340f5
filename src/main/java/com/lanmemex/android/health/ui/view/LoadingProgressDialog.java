/*
 * Progress dialog whose progress_dialog layout is set in the constructor, after the title feature
 * is removed. Before each show it puts the window at offset 0,0. When the context is an Activity,
 * it also caps the width at the smaller of 85% of the shorter screen side or 350 dp. Exceptions
 * from layout or showing are caught and printed.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ScreenUtil;

public class LoadingProgressDialog extends Dialog {

    private Window window;
    private Context context;
    /**
     * Set only when the constructor's context is an Activity. If it stays null, the window width
     * is left as the style gives it.
     */
    private Activity activity;

    public LoadingProgressDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.window = getWindow();
        if (this.context instanceof Activity) {
            this.activity = (Activity) this.context;
        }
        // 去掉标题栏
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // requestFeature has to come before any content is set on the window, which is why
        // setContentView follows it here in the constructor.
        setContentView(R.layout.progress_dialog);
    }

    /**
     * @Description: dp转为px
     */
    private static int dpToPx(Context context, int dipValue) {
        // Adding 0.5 before the int cast rounds to nearest: 350 dp at density 2.0 gives 700 px.
        return (int) (dipValue * getDensity(context) + 0.5f);
    }

    private static float getDensity(Context context) {
        return context.getApplicationContext().getResources()
                .getDisplayMetrics().density;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    private void applyWindowLayout() {
        WindowManager.LayoutParams p = window.getAttributes();
        p.x = 0;
        p.y = 0;

        if (activity != null) {
            // For example, on a 1080 x 1920 px screen at density 3.0, 85% of 1080 is 918 and 350
            // dp is 1050, so the width becomes 918.
            p.width = Math.min(
                    (int) (Math.min(ScreenUtil.getScreenHeight(activity), ScreenUtil.getScreenWidth(activity)) * 0.85),
                    dpToPx(context, 350));
        }

        window.setAttributes(p);
    }

    @Override
    public void show() {
        try {
            applyWindowLayout();
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
