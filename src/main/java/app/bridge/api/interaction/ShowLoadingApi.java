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
            FeedbackOverlay overlay1 = (FeedbackOverlay) host.overlay;
            // Reset first so a title or mask left from an earlier call doesn't linger when this
            // call omits them.
            overlay1.reset();
            // Raises the overlay above any siblings added to the container after it.
            overlay1.root.bringToFront();
            // These sizes are 0 if the root hasn't been laid out yet.
            int rootWidth = overlay1.root.getWidth();
            int rootHeight = overlay1.root.getHeight();
            if (overlay1.loadingBar == null) {
                // The bar is built once, at a tenth of the root size, so a 1080x1920 root gives
                // 108x192.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        new ViewGroup.LayoutParams(rootWidth / 10, rootHeight / 10));
                lp.gravity = Gravity.CENTER;
                overlay1.loadingBar = new ProgressBar(overlay1.activity);
                overlay1.root.addView(overlay1.loadingBar, lp);
            }
            overlay1.loadingBar.setVisibility(View.VISIBLE);

            // title comes from getString, so it is never null here. An empty title shows only the
            // bar.
            if (!title.isEmpty()) {
                if (overlay1.titleView == null) {
                    overlay1.titleView = new TextView(overlay1.activity);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER_HORIZONTAL;
                    // The title sits just below centre, 55% down, so a root 1920 high gives a 1056
                    // px top margin.
                    lp.topMargin = rootHeight * 55 / 100;
                    overlay1.root.addView(overlay1.titleView, lp);
                }
                overlay1.titleView.setText(title);
                overlay1.titleView.setVisibility(View.VISIBLE);
            }

            if (mask) {
                if (overlay1.actionButton == null) {
                    overlay1.actionButton = new Button(overlay1.activity);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // Index -1 appends the button last, so it draws above the bar and title and
                    // takes the touches.
                    overlay1.root.addView(overlay1.actionButton, -1, lp); // 添加到最上层
                    // Transparent so the mask blocks touches without hiding the page.
                    overlay1.actionButton.setBackgroundColor(Color.TRANSPARENT); // 透明背景
                }
                overlay1.actionButton.setVisibility(View.VISIBLE);
            }
            // The root is shown last, after its children are set up.
            overlay1.root.setVisibility(View.VISIBLE);

            callback("success", null);
        } else {
            super.execute();
        }
    }

    @Override
    public void parseParams(JSONObject params) throws JSONException {
                /*mask 防止触摸事件穿透*/
                title = params.getString("title");
                mask = params.optBoolean("mask");
    }
}
