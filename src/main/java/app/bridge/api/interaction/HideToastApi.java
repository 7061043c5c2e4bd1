/*
 * Cancels the toast held on the overlay, if there is one, and reports success either way. Without
 * an overlay, it defers to ApiBase.
 */
package app.bridge.api.interaction;

import app.bridge.api.ApiBase;
import app.bridge.api.ui.FeedbackOverlay;

public final class HideToastApi extends ApiBase {
    @Override
    public void execute() {
        if (host.overlay != null) {
            FeedbackOverlay overlay = (FeedbackOverlay) host.overlay;
            if (overlay.toast != null) {
                overlay.toast.cancel();
                // Clearing the field means a later hide finds no toast and only reports success.
                overlay.toast = null;
            }
            callback("success", null);
        } else {
            super.execute();
        }
    }
}
