/* Stand-in for SpEditTool's SpXEditText (com.sunhapper.x.spedit, not on Maven Central): an EditText. */
package com.sunhapper.x.spedit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SpXEditText extends EditText {

    public SpXEditText(Context context) {
        super(context);
    }

    public SpXEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
