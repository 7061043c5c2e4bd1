/*
 * Holds the shared on-screen feedback layer. This is a full-size FrameLayout added to the host
 * container at construction, plus the spinner, title, mask button and current toast that the
 * interaction APIs create on demand and reuse. It starts hidden, and reset returns it to that
 * state between uses.
 */
package app.bridge.api.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.bridge.api.ApiHost;
import app.bridge.api.interaction.OverlayHost;

public class FeedbackOverlay implements OverlayHost {
    public final Activity activity;
    public final FrameLayout root;
    public Button actionButton;
    public TextView titleView;
    public ProgressBar loadingBar;
    public Toast toast;
    public final ApiHost host;

    public FeedbackOverlay(Activity activity, ApiHost host) {
        this.activity = activity;
        this.host = host;
        root = new FrameLayout(activity);
        host.container().addView(root, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        reset();
    }

    // Clears the title and hides the mask button and the whole overlay.
    public final void reset() {
        if (titleView != null) {
            titleView.setText("");
            titleView.setVisibility(View.INVISIBLE);
        }
        if (actionButton != null) {
            actionButton.setVisibility(View.INVISIBLE);
        }
        // Hiding root also hides the spinner, whose own visibility reset leaves untouched.
        root.setVisibility(View.INVISIBLE);
    }
}
