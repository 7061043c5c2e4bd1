/*
 * When the action sheet dialog is cancelled, reports fail to its ActionSheetApi with no result
 * object.
 */
package app.bridge.api.ui;

import android.content.DialogInterface;

import app.bridge.api.interaction.ActionSheetApi;

public class CancelListener implements DialogInterface.OnCancelListener {
    public final ActionSheetApi api;

    public CancelListener(FeedbackOverlay overlay, ActionSheetApi api) {
        this.api = api;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        api.callback("fail", null);
    }
}
