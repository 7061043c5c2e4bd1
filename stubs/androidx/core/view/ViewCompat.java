/* Stand-in for androidx.core ViewCompat (not available here): only the members this project calls. */
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    /** Null puts back the view's own handling of insets. */
    public static void setOnApplyWindowInsetsListener(View v, OnApplyWindowInsetsListener listener) {
        v.setOnApplyWindowInsetsListener(listener == null ? null
                : (view, insets) -> listener.onApplyWindowInsets(view, WindowInsetsCompat.toWindowInsetsCompat(insets)).toWindowInsets());
    }
}
