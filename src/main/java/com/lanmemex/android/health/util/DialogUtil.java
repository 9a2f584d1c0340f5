/*
 * Shows the sport-suggestion layout inside a LoadingDialog that the user can dismiss with back or
 * by touching outside it.
 */
package com.lanmemex.android.health.util;

import android.content.Context;

import com.lanmemex.android.health.R;

public class DialogUtil {
    public static void showSportSuggest(Context context) {
        LoadingDialog loadingDialog = LoadingDialog.create(context, R.layout.dialog_sport_suggest);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.show();
    }
}
