/*
 * Shows a timed popup over the given activity using either a failure or a success layout, filling
 * its icon view with the matching drawable and its text view with the message.
 */
package com.solvimex.bilinxing.util;

import android.app.Activity;

import com.hjq.xtoast.XToast;
import com.solvimex.bilinxing.R;

public class ToastUtilsIOS {

    /**
     * Display duration passed to XToast by both methods, so changing it changes both popups.
     */
    private static final int TIME=2000;

    public static void showFail(Activity activity, CharSequence message) {
        new XToast<>(activity)
                .setDuration(TIME)
                .setView(R.layout.layout_toast_hint_failure)
                .setAnimStyle(android.R.style.Animation_Activity)
                .setImageDrawable(R.id.ivToastIOS, R.drawable.toast_icon_failure)
                .setText(R.id.tvToastMessage, message)
                .show();
    }

    public static void showSuccess(Activity activity, CharSequence message) {
        new XToast<>(activity)
                .setDuration(TIME)
                .setView(R.layout.layout_toast_hint_success)
                .setAnimStyle(android.R.style.Animation_Activity)
                .setImageDrawable(R.id.ivToastIOS, R.drawable.toast_icon_success)
                .setText(R.id.tvToastMessage, message)
                .show();
    }

}
