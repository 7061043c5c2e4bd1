/*
 * The code lives only in the hidden EditText. afterTextChanged copies each character into its box
 * and then reports. So every change to the text goes through that one update, both typing and
 * clear().
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row of six code boxes over one hidden EditText (child 0, which takes the typing). Every change
 * goes to OnCodeChangeListener; a full code goes to OnCodeFinishListener.
 */
public class VerificationCodeView extends RelativeLayout {
    /**
     * Sets both the number of boxes and the EditText's length limit; the finish check compares
     * against it.
     */
    private static final int COUNT = 6;
    private final EditText editText;
    private final TextView[] boxes = new TextView[COUNT];
    private OnCodeFinishListener onCodeFinishListener;
    private OnCodeChangeListener onCodeChangeListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter caps the input at six characters, so the finish check can only match at
        // exactly six.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        // Transparent text, no background and no cursor hide the EditText while it still takes
        // focus and input.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackground(null);
        editText.setCursorVisible(false);
        // Added first, so the box row added next is drawn over it.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            boxes[i] = box;
            // Zero width with weight 1 splits the row into six equal boxes.
            row.addView(box, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < COUNT; i++) {
                    // Boxes past the code's length are emptied, so deleting a digit also clears
                    // its box.
                    boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                if (onCodeChangeListener != null) {
                    // Called on every change, clear() included, with the code's length as the
                    // second value.
                    onCodeChangeListener.onChange(code, code.length());
                }
                // Fires whenever a change leaves six digits in the field.
                if (code.length() == COUNT && onCodeFinishListener != null) {
                    onCodeFinishListener.onComplete(code);
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        onCodeFinishListener = listener;
    }

    public void setOnCodeChangeListener(OnCodeChangeListener listener) {
        onCodeChangeListener = listener;
    }

    /**
     * Goes through the watcher, so the change listener hears an empty code with length 0.
     */
    public void clear() {
        editText.setText("");
    }

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }

    public interface OnCodeChangeListener {
        void onChange(String view, int positionCount);
    }
}
