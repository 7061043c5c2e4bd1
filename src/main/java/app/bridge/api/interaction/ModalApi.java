/*
 * Shows a confirm dialog with a title, a message, a confirm button and an optional cancel button.
 * parseParams fills the fields first, and execute builds the dialog from them. The confirm button,
 * the cancel button and a back or outside cancel each end in resolveConfirm, which sends one
 * success callback carrying confirm and cancel flags.
 */
package app.bridge.api.interaction;

import android.app.AlertDialog;
import android.text.TextUtils;

import app.bridge.api.ApiBase;
import app.bridge.api.ui.CancelClickListener;
import app.bridge.api.ui.ConfirmClickListener;
import app.bridge.api.ui.FeedbackOverlay;

import org.json.JSONException;
import org.json.JSONObject;

public final class ModalApi extends ApiBase {
    public String title;
    public String content;
    public boolean showCancel;
    public String cancelText;
    public String confirmText;

    @Override
    public void execute() {
        if (host.overlay != null) {
            FeedbackOverlay overlay = (FeedbackOverlay) host.overlay;
            AlertDialog.Builder builder = new AlertDialog.Builder(overlay.activity);
            builder.setTitle(title);
            builder.setMessage(content);
            // Back or an outside touch can dismiss the dialog only when there is no cancel button,
            // so the dialog always has a way to close; such a dismissal counts as a cancel.
            builder.setCancelable(!showCancel);
            builder.setOnCancelListener(dialog -> resolveConfirm(false, true));
            // An empty or null confirmText falls back to the platform's OK string, and cancelText
            // falls back in the same way to the platform's Cancel string.
            builder.setPositiveButton(TextUtils.isEmpty(confirmText)
                    ? overlay.activity.getString(android.R.string.ok) : confirmText,
                    new ConfirmClickListener(overlay, this));
            if (showCancel) {
                builder.setNegativeButton(TextUtils.isEmpty(cancelText)
                        ? overlay.activity.getString(android.R.string.cancel) : cancelText,
                        new CancelClickListener(overlay, this));
            }
            builder.create().show();
        } else {
            super.execute();
        }
    }

    @Override
    public void parseParams(JSONObject params) throws JSONException {
        // title is required, so a missing title throws. showCancel defaults to true when it is
        // absent.
        title = params.getString("title");
        content = params.optString("content");
        showCancel = params.optBoolean("showCancel", true);
        cancelText = params.optString("cancelText");
        String cancelColor = params.optString("cancelColor");
        confirmText = params.optString("confirmText");
        String confirmColor = params.optString("confirmColor");
    }

    /**
     * Example: tapping confirm sends {confirm: true, cancel: false}, while tapping cancel or
     * cancelling the dialog sends {confirm: false, cancel: true}.
     */
    public void resolveConfirm(boolean confirm, boolean cancel) {
        try {
            var res = new JSONObject();
            res.put("confirm", confirm);
            res.put("cancel", cancel);
            callback("success", res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
