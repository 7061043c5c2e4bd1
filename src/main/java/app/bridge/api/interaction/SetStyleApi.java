package app.bridge.api.interaction;

import app.bridge.api.ApiBase;
import app.bridge.api.ui.FeedbackOverlay;

import org.json.JSONException;
import org.json.JSONObject;

public final class SetStyleApi extends ApiBase {

    @Override
    public void execute() {
        if (host.overlay != null) {
            FeedbackOverlay overlay = (FeedbackOverlay) host.overlay;
            // This succeeds whenever an overlay exists.
            callback("success", null);
        } else {
            super.execute();
        }
    }

    @Override
    public void parseParams(JSONObject params) throws JSONException {
        // style is required, and a missing key throws from parseParams.
        String style = params.getString("style");
    }
}
