/*
 * Checks the drawn images of the guide pages and of the sex choice by reading the solid colour of
 * each one's current drawable. colorOf resolves a state drawable to its current image and requires
 * a sized GradientDrawable. shownPage finds the pager child whose left edge matches the pager's
 * scroll. The guide test pages through every page, checking that each colour is opaque and differs
 * from the one before, and that 进入 appears only after the last page. tearDown resets the guide
 * flag.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * 替代图：用户看得见页面上的图，分得清相邻的图与控件的状态，只靠图的按钮有字
 */
@RunWith(RobolectricTestRunner.class)
public class StandInArtTest {

    /** 引导页记下了“已看过”（存在静态的偏好里）：还原，别的测试仍从首次启动开始 */
    @After
    public void tearDown() {
        AppPrefs.putCommonBoolean("splash_guide", false);
    }

    /** 图当前显示的颜色（实心形状；状态图取当前状态的那张） */
    private static int colorOf(Drawable drawable) {
        // getCurrent picks the image for the view's present state; a drawable that is not a
        // GradientDrawable fails the cast and so fails the test.
        GradientDrawable shape = (GradientDrawable) drawable.getCurrent();
        // A positive intrinsic size makes sure the shape has a size of its own when the view wraps
        // it.
        assertTrue(shape.getIntrinsicWidth() > 0 && shape.getIntrinsicHeight() > 0);
        // getColor returns a ColorStateList, and its default colour is taken as the shape's fill.
        return shape.getColor().getDefaultColor();
    }

    /** 翻页器当前显示的那一页 */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pages lie side by side, so the visible page is the child whose left edge equals
            // scrollX; for example, with pages 1080 wide, showing item 2 puts scrollX at 2160.
            // Child order is not used, because it need not follow page order.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** 引导页：五页各有一张不透明、与前一页不同的图；翻到最后一页出现“进入” */
    @Test
    public void guidePagesShowTheirOwnImagesAndTheLastOffersEnter() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        TextView enter = guide.findViewById(R.id.tv_enter);
        // Starting from transparent means that the first page only has to differ from a colour it
        // can never have once the alpha check passes.
        int previous = Color.TRANSPARENT;
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // The visibility is checked before each page switch, so 进入 must stay hidden until the
            // last page has been shown.
            assertEquals(View.INVISIBLE, enter.getVisibility());
            // Jumping without a smooth scroll and then running the looper lets the pager lay out
            // the page before its image is read.
            pager.setCurrentItem(i, false);
            ShadowLooper.idleMainLooper();
            int color = colorOf(((ImageView) shownPage(pager)).getDrawable());
            assertEquals(0xFF, Color.alpha(color));
            assertNotEquals(previous, color);
            previous = color;
        }
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertEquals("进入", enter.getText().toString());
    }

    /** 完善信息的性别：选中的一方换成选中的颜色，另一方回到未选中的颜色 */
    @Test
    public void theChosenSexIsMarkedInItsOwnColour() {
        CompleteOneActivity one = Robolectric.buildActivity(CompleteOneActivity.class).setup().get();
        ImageView male = one.findViewById(R.id.iv_nan);
        ImageView female = one.findViewById(R.id.iv_nv);
        // The male image starts out in the chosen colour, and the female image in the other
        // colour.
        int chosen = colorOf(male.getDrawable());
        int other = colorOf(female.getDrawable());
        assertNotEquals(chosen, other);

        // The click goes to the female option's container, after which the two colours swap.
        one.findViewById(R.id.ll_nv).performClick();
        assertEquals(chosen, colorOf(female.getDrawable()));
        assertEquals(other, colorOf(male.getDrawable()));
    }
}
