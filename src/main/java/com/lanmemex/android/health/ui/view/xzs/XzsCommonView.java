/*
 * Floating view whose mode and position are passed in, built on the shared drag and tap handling
 * of XzsBaseView. Every drag saves the position and then asks XzsViewHelper for a position update.
 * A release that leaves the view pinned against the left or right clamp limit hides the message
 * and swaps in the float ball or the history view. show and a triple tap each pick a mode-specific
 * text and forward it through XzsViewHelper.notifyMessage.
 */
package com.lanmemex.android.health.ui.view.xzs;

import android.content.Context;
import android.view.MotionEvent;

import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.util.ScreenUtil;

/**
 * Floating XZS view whose message depends on its mode.
 */
public class XzsCommonView extends XzsBaseView {
    private String text;
    private int mode;
    private int position;

    public XzsCommonView(Context context) {
        super(context);
    }

    /**
     * position goes to the base as its view type, which selects the scale and drawable.
     */
    public XzsCommonView(Context context, int mode, int position) {
        super(context, mode, position);
        this.mode = mode;
        this.position = position;
    }

    public boolean isLeftHalf() {
        // Compares the view's centre with the screen centre using the saved X; with a 1080 screen,
        // 270 width and saved X 400, 535 <= 540 counts as the left half.
        return AppPrefs.getXzsX() + getViewWidth() / 2 <= ScreenUtil.getScreenWidth(context) / 2;
    }

    @Override
    public void updatePosition() {
        super.updatePosition();
        // Runs after the base has saved the clamped position, so the request sees the new
        // coordinates.
        XzsViewHelper.requestPositionUpdate(context);
    }

    @Override
    public void hide() {
        super.hide();
        XzsViewHelper.sendShowState(context, true);
    }

    @Override
    public void show() {
        super.show();
        XzsViewHelper.showByIndex(context, mode);
        // Text is chosen after the helper has been told to show this mode; unlisted modes take the
        // default branch.
        switch (mode) {
            case 0:
                text = "";
                break;
            case 3:
                text = "";
                break;
            case 4:
                text = "";
                break;
            case 5:
                text = "";
                break;
            case 6:
                text = "";
                break;
            case 7:
                text = "";
                break;
            default:
                text = "";
                break;
        }
        XzsViewHelper.notifyMessage(context, text, false);
    }

    @Override
    public void onTripleTap() {
        // Calls only the base show, which sets showing, so this class's show and its showByIndex
        // call are not run; showByIndexAlt and the first entry of each mode's text list are used
        // instead.
        super.show();
        XzsViewHelper.showByIndexAlt(context, mode);
        switch (mode) {
            case 0:
                text = "";
                break;
            case 3:
                String[] array = {"哎，我好难受啊..", "我会难过的！", "",};
                text = array[0];
                break;
            case 4:
                text = new String[]{
                        "",
                        "", "",
                }[0];
                break;
            case 5:
                text = new String[]{
                        "",
                        "人生路上就算有人向你泼水，也不要忘记奋起前行！"
                }[0];
                break;
            case 6:
                text = new String[]{
                        "休息一下喽。。"
                }[0];
                break;
            case 7:
                text = new String[]{
                        "", "", "",
                }[0];
                break;
            default:
                text = "";
                break;
        }
        XzsViewHelper.notifyMessage(context, text, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                // The base clamps X to exactly 0 at the left and screenWidth - viewWidth at the
                // right, so these equality checks fire only when the drag ended pinned to an edge.
                if (AppPrefs.getXzsX() == 0) {
                    XzsViewHelper.hideMessage(context);
                    EdgeHelper.remove(context);
                    FloatBallHelper.show(context);
                } else if (AppPrefs.getXzsX() == ScreenUtil.getScreenWidth(context) - viewWidth) {
                    XzsViewHelper.hideMessage(context);
                    EdgeHelper.remove(context);
                    FloatHistoryHelper.show(context);
                }
                break;
        }
        return false;
    }
}
