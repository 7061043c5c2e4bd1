/* Stand-in for androidx.appcompat AppCompatEditText (not available here): the platform EditText. */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class AppCompatEditText extends EditText {
    public AppCompatEditText(Context context) {
        super(context);
    }

    /**
     * App-namespace attributes such as app:backgroundTint go unread here, while the AppCompat
     * widget applies them.
     */
    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
