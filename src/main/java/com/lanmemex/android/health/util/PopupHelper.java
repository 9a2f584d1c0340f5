/*
 * Wraps a PopupWindow that belongs to one Activity. Its setters return the helper so calls can be
 * chained before one of the show methods. The dimmed show paths lower the activity window's alpha
 * and register PopupDismissListener, which restores it when the popup closes. It also computes a
 * right-aligned position above or below an anchor, plus screen size and dp conversions.
 */
package com.lanmemex.android.health.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper {
   public PopupWindow popupWindow;

    Activity activity;

    public PopupHelper(Activity activity, View contentView) {
        this.activity = activity;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The default width is four fifths of the screen width, using integer math: 1080 px gives
        // 864.
        popupWindow = new PopupWindow(contentView,
                4 * displayMetrics.widthPixels / 5,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PopupHelper(Activity activity, View contentView, int width) {
        this.activity = activity;
        popupWindow = new PopupWindow(contentView,
                width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PopupHelper(Activity activity, View contentView, int width, int height) {
        this.activity = activity;
        popupWindow = new PopupWindow(contentView,
                width, height);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Like the other setters, this only forwards to the PopupWindow and returns this for chaining.
     */
    public PopupHelper setFocusable(boolean focusable){
        popupWindow.setFocusable(focusable);
        return this;
    }

    public PopupHelper setBackground(Drawable bg){
        popupWindow.setBackgroundDrawable(bg);
        return this;
    }

    public PopupHelper setOutsideTouchable(boolean outsideTouchable) {
        popupWindow.setOutsideTouchable(outsideTouchable);
        return this;
    }

    /**
     * Places the popup on the activity's decor view at the given gravity with no offset, then dims
     * the window to 0.7 alpha.
     */
    public void showAtGravity(int gravity) {

        popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
        dimBackground(0.7f);
    }

    public void showAtLocationDimmed(View parent, int gravity, int offsetX, int offsetY, float alpha) {

        popupWindow.showAtLocation(parent, gravity, offsetX, offsetY);
        dimBackground(alpha);
    }

    /**
     * Unlike showAtLocationDimmed, this and showAsDropDown leave the window alpha untouched and
     * register no dismiss listener.
     */
    public void showAtLocation(View parent, int gravity, int offsetX, int offsetY) {
        popupWindow.showAtLocation(parent, gravity, offsetX, offsetY);
    }

    public void showAsDropDown(View anchorView, int offsetX, int offsetY) {
        popupWindow.showAsDropDown(anchorView, offsetX, offsetY);
    }

    /**
     * The dismiss listener is set every time the popup is dimmed, so whatever dismiss listener was
     * set before is replaced.
     */
    private void dimBackground(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);

        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * 计算弹出窗口的位置，根据设定弹出框宽度计算
     */
    public int[] calculatePopupPosition(View anchorView, View popupView) {
        int[] result = new int[2];

        // 获取锚点View在屏幕上的位置
        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);

        // 获取锚点View的高度
        int anchorHeight = anchorView.getHeight();

        // 获取屏幕的高度和宽度
        int screenHeight = getScreenHeight(anchorView.getContext());
        int screenWidth = getScreenWidth(anchorView.getContext());

        // 测量弹出窗口的高度
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popupView.getMeasuredHeight();
        int popupWidth = popupView.getMeasuredWidth();

        // 计算弹出窗口的显示位置
        boolean showAbove = (screenHeight - anchorLocation[1] - anchorHeight) < popupHeight;

        if (showAbove) {
            // In both cases x puts the popup's right edge at the right edge of the screen.
            result[0] = screenWidth - popupWidth; // 初始X坐标
            result[1] = anchorLocation[1] - popupHeight; // 初始Y坐标
        } else {
            result[0] = screenWidth - popupWidth; // 初始X坐标
            result[1] = anchorLocation[1] + anchorHeight; // 初始Y坐标
        }

        return result;
    }

    // 获取屏幕高度
    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // 获取屏幕宽度
    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values; at density
        // 1.5, 5 dp gives 7.5 + 0.5, which is 8.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
