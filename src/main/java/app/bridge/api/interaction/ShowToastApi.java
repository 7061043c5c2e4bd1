/*
 * Shows the title as a long toast and keeps it on the overlay so that HideToastApi can cancel it,
 * then reports success. With no overlay, ApiBase handles the call.
 */
package app.bridge.api.interaction;

import android.widget.Toast;

import app.bridge.api.ApiBase;
import app.bridge.api.ui.FeedbackOverlay;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShowToastApi extends ApiBase {
    public String title;

    @Override
    public void execute() {
        if (host.overlay != null) {
            FeedbackOverlay overlay = (FeedbackOverlay) host.overlay;
            // Replaces any stored toast reference without cancelling the earlier toast.
            overlay.toast = Toast.makeText(overlay.activity, title, Toast.LENGTH_LONG);
            overlay.toast.show();
            callback("success", null);
        } else {
            super.execute();
        }
    }

    @Override
    public void parseParams(JSONObject params) throws JSONException {
                // Only title is kept. It is required, while the other keys fall back to defaults
                // when absent.
                title = params.getString("title");
                String icon = params.optString("icon", "success");
                String image = params.optString("image");
                int duration = params.optInt("duration", 1500);
                boolean mask = params.optBoolean("mask", false);
    }
}
