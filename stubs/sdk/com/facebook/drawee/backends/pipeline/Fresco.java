/*
 * Stand-in for com.facebook.drawee.backends.pipeline.Fresco: SimpleDraweeView here needs no image pipeline,
 * so there is nothing to set up.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    public static void initialize(Context context) {
    }
}
