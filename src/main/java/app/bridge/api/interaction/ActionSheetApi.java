/*
 * Shows a list of choices in a non-cancellable dialog. ActionSheetClickListener reports the tapped
 * index, and CancelListener sends fail if the dialog is cancelled. parseParams must fill items
 * from itemList before execute builds the dialog. Without an overlay, execute falls back to
 * ApiBase.
 */
package app.bridge.api.interaction;

import android.app.AlertDialog;

import app.bridge.api.ApiBase;
import app.bridge.api.ui.ActionSheetClickListener;
import app.bridge.api.ui.CancelListener;
import app.bridge.api.ui.FeedbackOverlay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionSheetApi extends ApiBase {
    /**
     * Holds one label per itemList entry, in the same order, so a tap's position maps straight
     * back to an index in itemList.
     */
    public String[] items;

    @Override
    public void execute() {
        if (host.overlay != null) {
            FeedbackOverlay overlay = (FeedbackOverlay) host.overlay;
            AlertDialog.Builder builder = new AlertDialog.Builder(overlay.activity, android.R.style.Theme_Holo_Light_Dialog);
            builder.setItems(items, new ActionSheetClickListener(overlay, this));
            builder.setOnCancelListener(new CancelListener(overlay, this));
            // Back press and outside touches cannot dismiss the dialog, so the user has to pick an
            // item.
            builder.setCancelable(false);
            builder.show();
        } else {
            super.execute();
        }
    }

    @Override
    public void parseParams(JSONObject params) throws JSONException {
                // getJSONArray throws JSONException when itemList is missing or is not an array,
                // and the exception propagates out of parseParams.
                JSONArray itemListArray = params.getJSONArray("itemList");
                if (itemListArray != null) {
                    items = new String[itemListArray.length()];
                    for (int i = 0; i < itemListArray.length(); i++) {
                        // optString returns an empty string for a null or missing entry instead of
                        // throwing.
                        items[i] = itemListArray.optString(i); // 获取每个字符串
                    }
                }
                String itemColor = params.optString("itemColor");
    }
}
