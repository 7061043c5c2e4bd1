/*
 * Handles the modal's cancel button by closing the dialog and resolving the ModalApi as cancelled.
 * This gives the same result as the dialog's own cancel listener.
 */
package app.bridge.api.ui;

import android.content.DialogInterface;

import app.bridge.api.interaction.ModalApi;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final ModalApi api;

    public CancelClickListener(FeedbackOverlay overlay, ModalApi api) {
        this.api = api;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        api.resolveConfirm(false, true);  // 传入 confirm = false, cancel = true
    }
}
