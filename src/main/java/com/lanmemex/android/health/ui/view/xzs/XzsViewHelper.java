/*
 * Static helper that decides which of the views run by EdgeHelper, ShortcutLauncher, MoreLauncher,
 * FloatBallHelper and FloatHistoryHelper is on screen, and sends fixed-action broadcasts. The show
 * methods act only while suppressed is false and both ImageLoaderUtil.isLoggedIn() and
 * AppPrefs.isXzsShown() return true. showActive hides the first visible view and sets suppressed;
 * restoreState clears it again and brings back one view, chosen by the saved x position. The other
 * static methods map an index, a state and the AppPrefs.getXzsSeason() value to drawable ids,
 * scales and durations, picking male or female images through ImageLoaderUtil.isMale().
 */
package com.lanmemex.android.health.ui.view.xzs;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.XzsEntity;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ScreenUtil;

public class XzsViewHelper {
    private static boolean shown;

    /**
     * Builds the window parameters for a view added through WindowManager; callers set x and y
     * themselves.
     */
    static WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // TYPE_PHONE puts the window above normal application windows.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = 1;
        // FLAG_NOT_TOUCH_MODAL sends touches outside the view to the windows behind it.
        // FLAG_NOT_FOCUSABLE keeps key input focus away from the view, so the app underneath keeps
        // the keyboard and back key.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With LEFT|TOP gravity, layout x and y are offsets from the screen's top-left corner.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }

    public static void setShown(boolean value) {
        shown = value;
    }

    public static void showEntity(Context context, XzsEntity xzsEntity) {
    }

    /**
     * Broadcasts action "action.click" with the boolean extra "isShow". A null Context sends
     * nothing and raises no error.
     */
    public static void sendShowState(Context c, boolean isShow) {
        if (c != null) {
            Intent i = new Intent();
            i.putExtra("isShow", isShow);
            i.setAction("action.click");
            c.sendBroadcast(i);
        }
    }

    /**
     * Sends "action.get_weather" with no extras; like the other broadcast helpers here, it skips a
     * null Context.
     */
    public static void requestWeather(Context c) {
        if (c != null) {
            Intent i = new Intent();
            i.setAction("action.get_weather");
            c.sendBroadcast(i);
        }
    }

    /**
     * Sends "action.update_position" with no extras; this one is package-private, unlike the
     * public broadcast helpers.
     */
    static void requestPositionUpdate(Context c) {
        if (c != null) {
            Intent i = new Intent();
            i.setAction("action.update_position");
            c.sendBroadcast(i);
        }
    }

    /**
     * Set to true by showActive when it hides a view, and cleared only by restoreState. While
     * true, showOverlay, showByIndex and showByIndexAlt do nothing.
     */
    private static boolean suppressed = false;

    public static void notifyMessage(Context c, String text, boolean autoHide) {
        if (ImageLoaderUtil.isLoggedIn() && AppPrefs.isXzsShown()) {
            if (c == null) {
                return;
            }
        }
    }

    /**
     * Sends "action.hide_msg" with no extras; does nothing for a null Context.
     */
    public static void hideMessage(Context c) {
        if (c != null) {
            Intent i = new Intent();
            i.setAction("action.hide_msg");
            c.sendBroadcast(i);
        }
    }

    /**
     * Sends "action.to_jian_kang" with no extras; does nothing for a null Context.
     */
    public static void goToHealth(Context c) {
        if (c != null) {
            Intent i = new Intent();
            i.setAction("action.to_jian_kang");
            c.sendBroadcast(i);
        }
    }

    private static String currentStatus = "0";

    /**
     * Shows the edge view for the given index and state, but only when not suppressed and both
     * preference checks pass.
     */
    public static void showOverlay(Context c, int virtualScreenOverlayXzs, int allState) {
        if (!suppressed && ImageLoaderUtil.isLoggedIn() && AppPrefs.isXzsShown()) {
            // Passing true also removes the edge view, so the launchers, ball and history views
            // are all gone before EdgeHelper.show runs.
            dismissAll(c, true);
            EdgeHelper.show(c, virtualScreenOverlayXzs, allState);
        }
    }

    /**
     * Swaps the edge view for the shortcut launcher at flipIndex. The edge view gets hide rather
     * than remove, unlike in showOverlay.
     */
    static void showByIndex(Context c, int flipIndex) {
        if (!suppressed && ImageLoaderUtil.isLoggedIn() && AppPrefs.isXzsShown()) {
            EdgeHelper.hide(c);
            ShortcutLauncher.show(c, flipIndex);
        }
    }

    /**
     * Same gate and order as showByIndex, but opens MoreLauncher instead of ShortcutLauncher.
     */
    static void showByIndexAlt(Context c, int flipIndex) {
        if (!suppressed && ImageLoaderUtil.isLoggedIn() && AppPrefs.isXzsShown()) {
            EdgeHelper.hide(c);
            MoreLauncher.show(c, flipIndex);
        }
    }

    /**
     * Removes the shortcut launcher, the more launcher, the ball and the history views every time.
     * The edge view is removed only when resetCollapsed is true, so false leaves it in place.
     */
    public static void dismissAll(Context c, boolean resetCollapsed) {
        if (resetCollapsed) {
            EdgeHelper.remove(c);
        }
        ShortcutLauncher.remove(c);
        MoreLauncher.remove(c);
        FloatBallHelper.remove(c);
        FloatHistoryHelper.remove(c);
    }

    /**
     * Re-shows one view after a showActive hide, and clears suppressed so the show methods work
     * again.
     */
    public static void restoreState(Context c) {

        // While either launcher is open, the method returns before touching suppressed, so a
        // suppressed state set earlier stays in force.
        if (ShortcutLauncher.isShowing() || MoreLauncher.isShowing())
            return;
        suppressed = false;
        // A saved x of 0 restores the floating ball; no other position is checked in that case.
        if (AppPrefs.getXzsX() == 0) {
            FloatBallHelper.show(c);
            return;
        }
        // docked at the right edge of the screen
        boolean reachedRight = AppPrefs.getXzsX() == ScreenUtil.getScreenWidth(c) - FloatHistoryHelper.getViewWidth();
        // The match must be exact. With a screen width of 1080 and a history view width of 120,
        // only x = 960 shows the history view; 959 or 961 goes to EdgeHelper.restore.
        if (reachedRight) {
            FloatHistoryHelper.show(c);
        } else {
            EdgeHelper.restore(c);
        }
    }

    /**
     * Hides or removes the first visible view, checking in this order: shortcut launcher, more
     * launcher, edge view, ball, history. It acts on that one view only and sets suppressed. If no
     * view is showing, suppressed is left as it was.
     */
    public static void showActive(Context c) {
        // The launchers are removed, while the edge, ball and history views are only hidden.
        if (ShortcutLauncher.isShowing()) {
            ShortcutLauncher.remove(c);
            suppressed = true;
            return;
        }
        if (MoreLauncher.isShowing()) {
            MoreLauncher.remove(c);
            suppressed = true;
            return;
        }
        if (EdgeHelper.isShowing()) {
            EdgeHelper.hide(c);
            suppressed = true;
            return;
        }
        if (FloatBallHelper.isShowing()) {
            FloatBallHelper.hide(c);
            suppressed = true;
            return;
        }
        if (FloatHistoryHelper.isShowing()) {
            FloatHistoryHelper.hide(c);
            suppressed = true;
        }
    }

    /**
     * Runs showActive 500 ms later through ContextDelayTask. The context is held until the task
     * runs.
     */
    public static void postShowDelayed(Context c) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread; otherwise the constructor throws.
        new Handler().postDelayed(new ContextDelayTask(c), 500);
    }

    /**
     * Only virtualScreenOverlayXzs selects the scale. Indexes 1 and 2 give 0.315, 3 gives 1.019, 4
     * gives 0.856, 5 and 7 give 1.1, and 6 gives 0.752. Any other index, such as 0 or 8, keeps
     * 0.65.
     */
    static float getScale(int virtualScreenOverlayXzs, int allState) {
        float scale = 0.65f;
        switch (virtualScreenOverlayXzs) {
            case 4:
                scale = 0.856f;
                break;
            case 6:
                scale = 0.752f;
                break;
            case 7:
            case 5:
                scale = 1.1f;
                break;
            case 3:
                scale = 1.019f;
                break;
            case 1:
            case 2:
                scale = 0.315f;
                break;
        }
        return scale;
    }

    /**
     * Uses the same table as getScale, keyed by allState; for example, allState 3 gives 1.019 and
     * allState 0 gives 0.65.
     */
    static float getScaleForState(int allState) {
        float scale = 0.65f;
        switch (allState) {
            case 4:
                scale = 0.856f;
                break;
            case 6:
                scale = 0.752f;
                break;
            case 7:
            case 5:
                scale = 1.1f;
                break;
            case 3:
                scale = 1.019f;
                break;
            case 1:
            case 2:
                scale = 0.315f;
                break;
        }
        return scale;
    }

    /**
     * Returns a drawable resource id. The AppPrefs.getXzsSeason() value selects one of four
     * tables; 0 and any value outside 0–3 use pickFullDrawable.
     */
    static int pickDrawable(int virtualScreenOverlayXzs, int allState) {
        int season = AppPrefs.getXzsSeason();
        switch (season) {
            case 0:
                return pickFullDrawable(virtualScreenOverlayXzs, allState);
            case 1:
                return pickXDrawable(virtualScreenOverlayXzs, allState);
            case 2:
                return pickQDrawable(virtualScreenOverlayXzs, allState);
            case 3:
                return pickDDrawable(virtualScreenOverlayXzs, allState);
            default:
                return pickFullDrawable(virtualScreenOverlayXzs, allState);
        }
    }

    /**
     * Only this table uses allState, and only for idx 4 to 7. Each of those has its own drawable
     * for allState 0 to 3.
     */
    private static int pickFullDrawable(int idx, int allState) {
        switch (idx) {
            case 4:
                if (ImageLoaderUtil.isMale()) {
                    if (allState == 0) return R.drawable.xzs_man_hungry;
                    if (allState == 1) return R.drawable.xzs_man_cf_c;
                    if (allState == 2) return R.drawable.xzs_man_eat_full_c;
                    if (allState == 3) return R.drawable.xzs_man_hungry;
                } else {
                    if (allState == 0) return R.drawable.xzs_woman_hungry;
                    if (allState == 1) return R.drawable.xzs_woman_cf_c;
                    if (allState == 2) return R.drawable.xzs_woman_eat_full_c;
                    if (allState == 3) return R.drawable.xzs_woman_hungry;
                }
                // An allState outside 0–3 exits the switch to the default at the end. For example,
                // idx 5 with allState 2 gives tired_walk, but with allState 9 it gives n_c.
                break;
            case 5:
                if (ImageLoaderUtil.isMale()) {
                    if (allState == 0) return R.drawable.xzs_man_pb;
                    if (allState == 1) return R.drawable.xzs_man_pb;
                    if (allState == 2) return R.drawable.xzs_man_tired_walk;
                    if (allState == 3) return R.drawable.xzs_man_pb;
                } else {
                    if (allState == 0) return R.drawable.xzs_woman_pb;
                    if (allState == 1) return R.drawable.xzs_woman_pb;
                    if (allState == 2) return R.drawable.xzs_woman_tired_walk;
                    if (allState == 3) return R.drawable.xzs_woman_pb;
                }
                break;
            case 6:
                if (ImageLoaderUtil.isMale()) {
                    if (allState == 0) return R.drawable.xzs_man_yy_c;
                    if (allState == 1) return R.drawable.xzs_man_yy_c;
                    if (allState == 2) return R.drawable.xzs_man_n_c;
                    if (allState == 3) return R.drawable.xzs_man_yy_c;
                } else {
                    if (allState == 0) return R.drawable.xzs_woman_yy_c;
                    if (allState == 1) return R.drawable.xzs_woman_yy_c;
                    if (allState == 2) return R.drawable.xzs_woman_n_c;
                    if (allState == 3) return R.drawable.xzs_woman_yy_c;
                }
                break;
            case 7:
                if (ImageLoaderUtil.isMale()) {
                    if (allState == 0) return R.drawable.xzs_man_tired_c;
                    if (allState == 1) return R.drawable.xzs_man_sj;
                    if (allState == 2) return R.drawable.xzs_man_get_up;
                    if (allState == 3) return R.drawable.xzs_man_tired_c;
                } else {
                    if (allState == 0) return R.drawable.xzs_woman_tired_c;
                    if (allState == 1) return R.drawable.xzs_woman_sj;
                    if (allState == 2) return R.drawable.xzs_woman_get_up;
                    if (allState == 3) return R.drawable.xzs_woman_tired_c;
                }
                break;
            // Indexes 0 to 3 ignore allState and depend only on gender.
            case 1:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_kb_l_cx : R.drawable.xzs_woman_kb_l_cx;
            case 2:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_kb_r_cx : R.drawable.xzs_woman_kb_r_cx;
            case 3:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_jb : R.drawable.xzs_woman_jb;
            case 0:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_c : R.drawable.xzs_woman_n_c;
        }
        // Reached for an idx outside 0–7, or for idx 4–7 with an allState outside 0–3. It gives
        // the same image as idx 0.
        return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_c : R.drawable.xzs_woman_n_c;
    }

    /**
     * Maps idx 0–7 to one image per gender and ignores allState. Indexes 3, 5 and 7 give the same
     * jb, pb and sj images in all three of these tables.
     */
    private static int pickXDrawable(int idx, int allState) {
        switch (idx) {
            case 0:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_x : R.drawable.xzs_woman_n_x;
            case 1:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_kb_l_cx : R.drawable.xzs_woman_kb_l_cx;
            case 2:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_kb_r_cx : R.drawable.xzs_woman_kb_r_cx;
            case 3:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_jb : R.drawable.xzs_woman_jb;
            case 4:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_cf_x : R.drawable.xzs_woman_cf_x;
            case 5:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_pb : R.drawable.xzs_woman_pb;
            case 6:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_yy_x : R.drawable.xzs_woman_yy_x;
            case 7:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_sj : R.drawable.xzs_woman_sj;
        }
        // Any idx outside 0–7 gets the same image as idx 0.
        return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_x : R.drawable.xzs_woman_n_x;
    }

    /**
     * Same layout as pickXDrawable, with _q images where the _x table has its own; jb, pb and sj
     * stay shared.
     */
    private static int pickQDrawable(int idx, int allState) {
        switch (idx) {
            case 0:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_q : R.drawable.xzs_woman_n_q;
            case 1:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_kb_l_q : R.drawable.xzs_woman_kb_l_q;
            case 2:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_kb_r_q : R.drawable.xzs_woman_kb_r_q;
            case 3:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_jb : R.drawable.xzs_woman_jb;
            case 4:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_cf_q : R.drawable.xzs_woman_cf_q;
            case 5:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_pb : R.drawable.xzs_woman_pb;
            case 6:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_yy_q : R.drawable.xzs_woman_yy_q;
            case 7:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_sj : R.drawable.xzs_woman_sj;
        }
        return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_q : R.drawable.xzs_woman_n_q;
    }

    /**
     * Same layout as pickXDrawable, with _d images where the _x table has its own.
     */
    private static int pickDDrawable(int idx, int allState) {
        switch (idx) {
            case 0:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_d : R.drawable.xzs_woman_n_d;
            case 1:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_kb_l_d : R.drawable.xzs_woman_kb_l_d;
            case 2:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_kb_r_d : R.drawable.xzs_woman_kb_r_d;
            case 3:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_jb : R.drawable.xzs_woman_jb;
            case 4:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_cf_d : R.drawable.xzs_woman_cf_d;
            case 5:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_pb : R.drawable.xzs_woman_pb;
            case 6:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_yy_d : R.drawable.xzs_woman_yy_d;
            case 7:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_sj : R.drawable.xzs_woman_sj;
        }
        return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_d : R.drawable.xzs_woman_n_d;
    }

    /**
     * Greyed variant of pickDrawable, with the same season dispatch; 0 and unknown values use
     * pickGrayCDrawable.
     */
    static int pickGrayDrawable(int idx) {
        int season = AppPrefs.getXzsSeason();
        switch (season) {
            case 0:
                return pickGrayCDrawable(idx);
            case 1:
                return pickGrayXDrawable(idx);
            case 2:
                return pickGrayQDrawable(idx);
            case 3:
                return pickGrayDDrawable(idx);
            default:
                return pickGrayCDrawable(idx);
        }
    }

    /**
     * There are no cases for idx 1 and 2, so they get the idx 0 image, as any unlisted index does.
     * The jb_gr, pb_gr and sj_gr images are shared by all four grey tables.
     */
    private static int pickGrayCDrawable(int idx) {
        switch (idx) {
            case 0:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_gr_c : R.drawable.xzs_woman_n_gr_c;
            case 3:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_jb_gr : R.drawable.xzs_woman_jb_gr;
            case 4:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_cf_gr_c : R.drawable.xzs_woman_cf_gr_c;
            case 5:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_pb_gr : R.drawable.xzs_woman_pb_gr;
            case 6:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_yy_gr_c : R.drawable.xzs_woman_yy_gr_c;
            case 7:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_sj_gr : R.drawable.xzs_woman_sj_gr;
        }
        return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_gr_c : R.drawable.xzs_woman_n_gr_c;
    }

    /**
     * Same rules as pickGrayCDrawable; idx 0, 4 and 6 use _x images.
     */
    private static int pickGrayXDrawable(int idx) {
        switch (idx) {
            case 0:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_gr_x : R.drawable.xzs_woman_n_gr_x;
            case 3:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_jb_gr : R.drawable.xzs_woman_jb_gr;
            case 4:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_cf_gr_x : R.drawable.xzs_woman_cf_gr_x;
            case 5:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_pb_gr : R.drawable.xzs_woman_pb_gr;
            case 6:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_yy_gr_x : R.drawable.xzs_woman_yy_gr_x;
            case 7:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_sj_gr : R.drawable.xzs_woman_sj_gr;
        }
        return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_gr_x : R.drawable.xzs_woman_n_gr_x;
    }

    /**
     * Same rules as pickGrayCDrawable; idx 0, 4 and 6 use _q images.
     */
    private static int pickGrayQDrawable(int idx) {
        switch (idx) {
            case 0:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_gr_q : R.drawable.xzs_woman_n_gr_q;
            case 3:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_jb_gr : R.drawable.xzs_woman_jb_gr;
            case 4:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_cf_gr_q : R.drawable.xzs_woman_cf_gr_q;
            case 5:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_pb_gr : R.drawable.xzs_woman_pb_gr;
            case 6:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_yy_gr_q : R.drawable.xzs_woman_yy_gr_q;
            case 7:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_sj_gr : R.drawable.xzs_woman_sj_gr;
        }
        return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_gr_q : R.drawable.xzs_woman_n_gr_q;
    }

    /**
     * Same rules as pickGrayCDrawable; idx 0, 4 and 6 use _d images.
     */
    private static int pickGrayDDrawable(int idx) {
        switch (idx) {
            case 0:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_gr_d : R.drawable.xzs_woman_n_gr_d;
            case 3:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_jb_gr : R.drawable.xzs_woman_jb_gr;
            case 4:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_cf_gr_d : R.drawable.xzs_woman_cf_gr_d;
            case 5:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_pb_gr : R.drawable.xzs_woman_pb_gr;
            case 6:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_yy_gr_d : R.drawable.xzs_woman_yy_gr_d;
            case 7:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_sj_gr : R.drawable.xzs_woman_sj_gr;
        }
        return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_gr_d : R.drawable.xzs_woman_n_gr_d;
    }

    /**
     * Does not read the season preference. Idx 1, 2 and any unlisted index return the same image
     * as idx 0.
     */
    public static int pickMoreDrawable(int idx) {
        switch (idx) {
            case 0:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_more_c : R.drawable.xzs_woman_n_more_c;
            case 3:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_jb_more : R.drawable.xzs_woman_jb_more;
            case 4:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_cf_more : R.drawable.xzs_woman_cf_more;
            case 5:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_pb_more : R.drawable.xzs_woman_pb_more;
            case 6:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_yy_more : R.drawable.xzs_woman_yy_more;
            case 7:
                return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_sj_more : R.drawable.xzs_woman_sj_more;
        }
        return ImageLoaderUtil.isMale() ? R.drawable.xzs_man_n_more_c : R.drawable.xzs_woman_n_more_c;
    }

    /**
     * Returns a duration in milliseconds for each index. For example, idx 6 gives 3840 and idx 3
     * gives 5760, while 0, 1, 2 and any unlisted index give 1760.
     */
    static long getDurationMs(int idx) {
        switch (idx) {
            case 3:
                return 5760;
            case 4:
                return 2320;
            case 5:
                return 1920;
            case 6:
                return 3840;
            case 7:
                return 4560;
        }
        return 1760;
    }
}
