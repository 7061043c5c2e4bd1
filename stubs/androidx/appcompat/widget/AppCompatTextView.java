/* Stand-in for androidx.appcompat AppCompatTextView (not available here): the platform TextView. */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context) {
        super(context);
    }

    /**
     * App-namespace attributes such as app:fontFamily or app:autoSizeTextType are ignored here,
     * while the AppCompat widget applies them.
     */
    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
