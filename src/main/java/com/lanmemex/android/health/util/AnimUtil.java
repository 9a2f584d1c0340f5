/*
 * Starts one-shot entrance and exit animations on a view: fadeIn builds a set of property
 * animators in code, while the other methods load view-animation resources and run them on the
 * view. Each method does nothing when the view or context is null. Any exception, such as a
 * missing animation resource, is printed rather than thrown. Entrance animations set fill-after so
 * the view keeps its final transform, and the exit animations attach a listener that is given the
 * view.
 */
package com.lanmemex.android.health.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.lanmemex.android.health.R;

public class AnimUtil {
    /**
     * Takes twice animationDuration in all. For 300 ms, the view stays fully transparent for the
     * first 300 ms, then fades from 0 to 1 while scaling from half to full size over the next 300
     * ms, ending at 600 ms.
     */
    public static void fadeIn(View layout, int animationDuration) {
        if (layout != null) {
            try {
                ObjectAnimator scaleXate = ObjectAnimator.ofFloat(layout, "scaleX", new float[]{0.5f, 1.0f});
                scaleXate.setDuration(animationDuration);
                scaleXate.setInterpolator(new DecelerateInterpolator());
                ObjectAnimator scaleYate = ObjectAnimator.ofFloat(layout, "scaleY", new float[]{0.5f, 1.0f});
                scaleYate.setDuration(animationDuration);
                scaleYate.setInterpolator(new DecelerateInterpolator());
                // Animating alpha from 0 to 0 makes this a pure delay that keeps the view
                // invisible until the real fade begins.
                ObjectAnimator anim0 = ObjectAnimator.ofFloat(layout, "alpha", new float[]{0.0f, 0.0f});
                anim0.setDuration(animationDuration);
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(layout, "alpha", new float[]{0.0f, 1.0f});
                anim1.setDuration(animationDuration);
                anim1.setInterpolator(new DecelerateInterpolator());
                AnimatorSet animatorSet = new AnimatorSet();
                // Both scale animators are tied to anim1, so they start with the fade and not
                // during the transparent lead-in.
                animatorSet.play(anim1).with(scaleXate);
                animatorSet.play(anim1).with(scaleYate);
                animatorSet.play(anim0).before(anim1);
                animatorSet.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void slideInFromLeft(View layout, Context context) {
        if (layout != null && context != null) {
            try {
                Animation img_left_in = AnimationUtils.loadAnimation(context, R.anim.img_left_in);
                // Fill-after keeps the view at the animation's end state; without it the view
                // would snap back to its starting transform.
                img_left_in.setFillAfter(true);
                layout.startAnimation(img_left_in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void slideInFromRight(View layout, Context context) {
        if (layout != null && context != null) {
            try {
                Animation img_right_in = AnimationUtils.loadAnimation(context, R.anim.img_right_in);
                img_right_in.setFillAfter(true);
                layout.startAnimation(img_right_in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void animateDtIn(View layout, Context context) {
        if (layout != null && context != null) {
            try {
                Animation dt_in = AnimationUtils.loadAnimation(context, R.anim.dt_in);
                dt_in.setFillAfter(true);
                layout.startAnimation(dt_in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void slideOutToRight(View layout, Context context) {
        if (layout != null && context != null) {
            try {
                Animation img_right_out = AnimationUtils.loadAnimation(context, R.anim.img_right_out);
                // Unlike slideOutToTop, fill-after is not set, so the transform is dropped when
                // the animation ends; whatever happens to the view then is left to
                // HideViewListener.
                img_right_out.setAnimationListener(new HideViewListener(layout));
                layout.startAnimation(img_right_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void slideInFromTop(View layout, Context context) {
        if (layout != null && context != null) {
            try {
                Animation dt_in = AnimationUtils.loadAnimation(context, R.anim.top_in);
                dt_in.setFillAfter(true);
                layout.startAnimation(dt_in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void slideOutToTop(View layout, Context context) {
        if (layout != null && context != null) {
            try {
                Animation top_out = AnimationUtils.loadAnimation(context, R.anim.top_out);
                top_out.setFillAfter(true);
                // Fill-after keeps the view at the top_out end position while HideViewListenerAlt
                // receives the animation callbacks.
                top_out.setAnimationListener(new HideViewListenerAlt(layout));
                layout.startAnimation(top_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
