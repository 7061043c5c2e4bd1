/* Stand-in for androidx.core OnApplyWindowInsetsListener (not available here). */
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
