/*
 * Wraps a single verification-code EditText found in the inflated layout, passing its text-change
 * and focus events to optional listeners. When the app language is "en-US" the hint is replaced by
 * a resource string shrunk to a small absolute size; otherwise the layout's own hint stays. Two
 * getters return the entered code: one trims only the ends and the other removes every space.
 */
package com.solvimex.bilinxing.business.login.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;

import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class VerificationCodeCell extends RelativeLayout {

    /**
     * 验证码输入框
     */
    private EditText etVerificationCode;

    private OnFocusListener onFocusListener;
    private OnChangeListener onChangeListener;

    public interface OnFocusListener {
        void callback(View v, boolean hasFocus);
    }

    public interface OnChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public VerificationCodeCell(Context context) {
        super(context);
    }

    public VerificationCodeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationCodeCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        etVerificationCode = findViewById(R.id.etVerificationCode);

        // The hint text comes from a string resource wrapped in a 7 dp AbsoluteSizeSpan covering
        // its whole length, so only the hint is shrunk, not the typed text.
        if (Objects.equals(ErBanApp.instance.getLanguageType(), "en-US")) {
            SpannableString s = new SpannableString(Utils.getContext().getString(R.string.bind_sryzm));
            AbsoluteSizeSpan ss = new AbsoluteSizeSpan(7, true);
            s.setSpan(ss, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            etVerificationCode.setHint(s);
        }
        etVerificationCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Unlike the phone cell, this watcher only relays the three callbacks and never
                // rewrites the text.
                if (onChangeListener != null) {
                    onChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onChangeListener != null) {
                    onChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onChangeListener != null) {
                    onChangeListener.afterTextChanged(s);
                }
            }

        });

        //  設置焦點變化的監聽
        etVerificationCode.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focus changes go straight to the listener, which may be null until set.
                if (onFocusListener != null) {
                    onFocusListener.callback(view, b);
                }
            }
        });

    }

    /**
     * Listeners are read when each event fires, so they can be set at any time after construction.
     */
    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public String getVerificationCodeContent() {
        // Trims only leading and trailing whitespace, so " 12 34 " gives "12 34".
        return etVerificationCode.getText().toString().trim();
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public EditText getEditTextView() {
        return etVerificationCode;
    }

    public String getCodeContent() {
        // Removes every space instead, so "12 34" gives "1234"; an empty field gives an empty
        // string. Tabs and other whitespace are kept, unlike with the trimming getter.
        if (!TextUtils.isEmpty(etVerificationCode.getText().toString())) {
            return etVerificationCode.getText().toString().replaceAll(" ", "");
        } else {
            return "";
        }
    }

}
