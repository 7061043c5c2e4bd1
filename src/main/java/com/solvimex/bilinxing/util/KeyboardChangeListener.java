/*
 * Shows or hides the soft keyboard for one edit box through the input method service.
 */
package com.solvimex.bilinxing.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the soft keyboard for an edit box.
 */
public class KeyboardChangeListener {

    public static void openKeybord(EditText editText, Context context) {
        // The view takes focus first, since the input method shows for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the box's window token and asks for no extra flags.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
