/* Stand-in for SpEditTool's SpEditText (com.sunhapper.spedittool, not on Maven Central): an EditText whose
   inserted special strings (mentions) are kept as spans with their custom data. */
package com.sunhapper.spedittool.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;

public class SpEditText extends EditText {

    public SpEditText(Context context) {
        super(context);
    }

    public SpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inserts showContent at the cursor, marked with customData and the given span. */
    public void insertSpecialStr(String showContent, boolean rollBack, Object customData, Object customSpan) {
        Editable text = getText();
        int start = Math.max(getSelectionStart(), 0);
        text.insert(start, showContent);
        int end = start + showContent.length();
        text.setSpan(new SpData(showContent, customData), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (customSpan != null) text.setSpan(customSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(end);
    }

    /** The special strings still whole in the text, in the order they appear. */
    public SpData[] getSpDatas() {
        Editable text = getText();
        SpData[] all = text.getSpans(0, text.length(), SpData.class);
        Arrays.sort(all, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        return Arrays.stream(all)
                .filter(d -> text.subSequence(text.getSpanStart(d), text.getSpanEnd(d)).toString().equals(d.getShowContent().toString()))
                .toArray(SpData[]::new);
    }

    public static class SpData {
        private final CharSequence showContent;
        private final Object customData;

        public SpData(CharSequence showContent, Object customData) {
            this.showContent = showContent;
            this.customData = customData;
        }

        public CharSequence getShowContent() {
            return showContent;
        }

        public Object getCustomData() {
            return customData;
        }
    }
}
