/*
 * Shows or hides DongTaiFragment's top view from list scrolling and completes the fragment's
 * scroll-to-top request. From row index 5 on, a change of first row decides the direction, and
 * within one row the first child's top offset must move beyond the touch slop; rows 0 to 4 keep
 * the view hidden. The scroll state sets topShown, true only while a finger drags the list.
 */
package com.lanmemex.android.health.ui;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.umeng.socialize.utils.Log;

class DongTaiScrollListener implements AbsListView.OnScrollListener {
    final DongTaiFragment fragment;
    private int lastFirstVisible = 0;
    private int lastTop = 0;
    /**
     * Device-scaled minimum movement in pixels that an offset change within the same first row
     * must exceed.
     */
    private int touchSlop;

    DongTaiScrollListener(DongTaiFragment fragment) {
        this.fragment = fragment;
        touchSlop = ViewConfiguration.get(fragment.getActivity()).getScaledTouchSlop();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                //处于静止状态
                fragment.topShown = false;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                //手指正拽着listView滚动，也就是处于拉的状态
                fragment.topShown = true;
                break;
            case SCROLL_STATE_FLING:
                //手指滑动，不停的产生惯性，也就是处于甩的状态，直到没有惯性了
                fragment.topShown = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount) {
        // Without a first child there is no offset to compare, so the whole update, including the
        // auto-scroll check, is skipped.
        if (null != fragment.listView.getChildAt(0)) {
            int top = fragment.listView.getChildAt(0).getTop();
            if (firstVisibleItem > 4) {
                if (firstVisibleItem != lastFirstVisible) {
                    if (firstVisibleItem > lastFirstVisible) {
                        Log.e("sss=====", "shang111.............");

                        //隐藏
                        if (fragment.topView.getVisibility() == View.VISIBLE) {

                            fragment.setTopVisible(1);
                        }
                    } else {
                        Log.e("sss=====", "xia222.............");
                        if (fragment.topView.getVisibility() == View.GONE) {
                            //显示
                            fragment.setTopVisible(0);
                        }
                    }
                    // Resetting lastTop when the first row changes makes later offset checks start
                    // from the new row instead of the old row's offset.
                    lastTop = top;
                } else {
                    // 同一首项内，仅当偏移超过 touchSlop 时才判断方向
                    if (Math.abs(top - lastTop) > touchSlop) {
                        // Example: touchSlop 16, lastTop -40 and top -20 give a change of 20, so
                        // content moved down and the view is shown; top -50 gives only 10 and is
                        // ignored.
                        if (top > lastTop) {
                            Log.e("sss=====", "shang333.............");
                            if (fragment.topView.getVisibility() == View.GONE) {
                                fragment.setTopVisible(0);
                            }
                        } else if (top < lastTop) {
                            Log.e("sss=====", "xia444.............");
                            if (fragment.topView.getVisibility() == View.VISIBLE) {
                                fragment.setTopVisible(1);
                            }
                        }
                        lastTop = top;
                    }
                }
            } else {
                if (fragment.topView.getVisibility() == View.VISIBLE) {
                    fragment.setTopVisible(1);
                }
            }
            lastFirstVisible = firstVisibleItem;

            // autoScroll keeps requesting a smooth scroll to row 0 on every scroll callback until
            // row 0 is first visible, then clears itself.
            if (fragment.autoScroll && firstVisibleItem != 0) {
                ((ListView) fragment.listView.getRefreshableView()).smoothScrollToPosition(0);
            } else if (fragment.autoScroll && firstVisibleItem == 0) {
                fragment.autoScroll = false;
            }
        }
    }

}
