package com.solvimex.bilinxing.helper.loading;

import android.app.Activity;
import android.content.Context;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.dialog.LoadingContextDialog;

/**
 * One app-wide spinning loading dialog: show puts it over the given (or the resumed) activity,
 * stop takes it away.
 */
public class LoadingDialog {

    private static LoadingContextDialog sDialog;

    public static void show(Context context) {
        stop();
        if (!(context instanceof Activity)) {
            context = ErBanApp.instance == null ? null : ErBanApp.instance.onResumedAcitivity;
        }
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        sDialog = new LoadingContextDialog(context);
        sDialog.show();
    }

    public static void stop() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
