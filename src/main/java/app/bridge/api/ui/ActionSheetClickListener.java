/*
 * Passes a tap in the action sheet's item list to its ActionSheetApi as a success callback
 * carrying the tapped position.
 */
package app.bridge.api.ui;

import android.content.DialogInterface;

import app.bridge.api.interaction.ActionSheetApi;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionSheetClickListener implements DialogInterface.OnClickListener {
    public final ActionSheetApi api;

    public ActionSheetClickListener(FeedbackOverlay overlay, ActionSheetApi api) {
        this.api = api;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            JSONObject res = new JSONObject();
            // which is the zero-based item position; for example, tapping the second item sends
            // tapIndex 1.
            res.put("tapIndex", which);
            api.callback("success", res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
