/*
 * Shows a loading spinner on the shared overlay, with an optional title below it and an optional
 * transparent full-screen mask, then reports success. Each view is created on first use and stored
 * on the overlay, so later calls reuse it. reset runs first to clear what an earlier call left
 * visible.
 */
package app.bridge.api.interaction;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.bridge.api.ApiBase;
import app.bridge.api.ui.FeedbackOverlay;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShowLoadingApi extends ApiBase {
    public String title;
    public boolean mask;

    @Override
    public void execute() {
        if (host.overlay != null) {
            FeedbackOverlay overlay = (FeedbackOverlay) host.overlay;
            // reset hides root and clears the title, so a title from an earlier call does not
            // linger when this call has none.
            overlay.reset();
            overlay.root.bringToFront();
            // Sizes come from the root's current layout. Example: a 1080x1920 root gives a 108x192
            // spinner, and a root that has not been laid out yet reports 0 for both.
            int rootWidth = overlay.root.getWidth();
            int rootHeight = overlay.root.getHeight();
            if (overlay.loadingBar == null) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        new ViewGroup.LayoutParams(rootWidth / 10, rootHeight / 10));
                lp.gravity = Gravity.CENTER;
                overlay.loadingBar = new ProgressBar(overlay.activity);
                overlay.root.addView(overlay.loadingBar, lp);
            }
            overlay.loadingBar.setVisibility(View.VISIBLE);

            // title comes from getString, so it is never null here; an empty title leaves the
            // title view hidden by the reset above.
            if (!title.isEmpty()) {
                if (overlay.titleView == null) {
                    overlay.titleView = new TextView(overlay.activity);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER_HORIZONTAL;
                    // Puts the title's top at 55% of root height, e.g. 1056 px for a 1920 px root.
                    // The centred spinner spans 45% to 55%, so the title sits just below it.
                    lp.topMargin = rootHeight * 55 / 100;
                    overlay.root.addView(overlay.titleView, lp);
                }
                overlay.titleView.setText(title);
                overlay.titleView.setVisibility(View.VISIBLE);
            }

            if (mask) {
                if (overlay.actionButton == null) {
                    overlay.actionButton = new Button(overlay.activity);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // Index -1 adds the button as the last child, so it draws over the spinner and
                    // title. As a full-size clickable button, it takes the touches meant for the
                    // views beneath it.
                    overlay.root.addView(overlay.actionButton, -1, lp); // 添加到最上层
                    overlay.actionButton.setBackgroundColor(Color.TRANSPARENT); // 透明背景
                }
                overlay.actionButton.setVisibility(View.VISIBLE);
            }
            overlay.root.setVisibility(View.VISIBLE);

            callback("success", null);
        } else {
            super.execute();
        }
    }

    @Override
    public void parseParams(JSONObject params) throws JSONException {
                /*mask 防止触摸事件穿透*/
                title = params.getString("title");
                // mask defaults to false when absent, while a missing title makes getString throw.
                mask = params.optBoolean("mask");
    }
}
