/*
 * Puts focus on an EditText and sets the activity window to always show the soft keyboard; the
 * focusable flags are set first so requestFocus can succeed.
 */
package com.solvimex.bilinxing.util;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.EditText;

public class EditUtils {

    public static void showSoftInputFromWindow(Activity activity, EditText editText)
    {

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        //请求焦点
        editText.requestFocus();

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
