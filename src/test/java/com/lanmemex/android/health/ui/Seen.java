/*
 * Helpers for reading what a user would see in the tests: list rows after a forced layout, the
 * text of a view on a row or screen, and the text of the latest toast.
 */
package com.lanmemex.android.health.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmemex.android.health.R;

import org.robolectric.shadows.ShadowToast;

/**
 * 测试用：用户看到的列表行与提示
 */
final class Seen {

    private Seen() {
    }

    /** 列表（含头部）第 position 行的视图：先按屏幕大小排好列表 */
    static View row(ListView list, int position) {
        // A fixed 1080 by 8000 pixel size gives the list room to lay out its rows as children
        // before one is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // getChildAt counts only laid-out children, so the list position is shifted by the first
        // visible position.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** 视图中某文字控件的内容 */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** 最近一条提示的文字（ToastUtil 用自己的视图） */
    static String toast() {
        // Returns null when no toast has been shown; otherwise reads tvMessage from the toast's
        // own view.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage)).getText().toString();
    }
}
