/*
 * Wraps a single EditText, built in code rather than inflated, inside a LinearLayout, and hands it
 * out so callers can attach their own listeners.
 */
package com.solvimex.bilinxing.business.my.union.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * One-line search box; the callers act on its editor action.
 */
public class SearchCell extends LinearLayout {
    private final EditText editText;

    /**
     * Delegates with null attributes so both constructors build the same child.
     */
    public SearchCell(Context context) {
        this(context, null);
    }

    public SearchCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine(true);
        // Puts a search key on the soft keyboard. Single-line mode keeps Enter from adding a
        // newline, so the key fires the editor action instead.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEditTextHint(String hint) {
        editText.setHint(hint);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getEditContent() {
        // Trimmed, so "  abc " gives "abc" and input of only spaces gives an empty string.
        return editText.getText().toString().trim();
    }

    public void setEditTextContent(String content) {
        editText.setText(content);
    }
}
