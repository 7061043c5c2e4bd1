/*
 * Handles the modal's confirm button: it closes the dialog, then resolves the ModalApi with
 * confirm true and cancel false in its success callback.
 */
package app.bridge.api.ui;

import android.content.DialogInterface;

import app.bridge.api.interaction.ModalApi;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ModalApi api;

    public ConfirmClickListener(FeedbackOverlay overlay, ModalApi api) {
        this.api = api;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        api.resolveConfirm(true, false);  // 传入 confirm = true, cancel = false
    }
}
