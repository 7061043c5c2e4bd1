/*
 * Hides the loading view by resetting the shared overlay, then reports success. With no overlay,
 * the ApiBase execute runs instead.
 */
package app.bridge.api.interaction;

import app.bridge.api.ApiBase;
import app.bridge.api.ui.FeedbackOverlay;

public final class HideLoadingApi extends ApiBase {
    @Override
    public void execute() {
        if (host.overlay != null) {
            ((FeedbackOverlay) host.overlay).reset();
            callback("success", null);
        } else {
            super.execute();
        }
    }
}
