/*
 * Builds a phone-number input row from an inflated layout: an area-code label, an EditText for the
 * number and a clear icon, each looked up by id once inflation finishes. The area code defaults
 * from the stored language setting, and the number is spaced into 3-4-4 groups as the user types.
 * Clicks, focus changes and text edits are passed to optional callback interfaces that callers
 * register through setters. Callers read the values back through getters that trim or strip
 * spaces. Child views are null until onFinishInflate runs, so the getters and setters that touch
 * them need the inflated layout.
 */
package com.solvimex.bilinxing.business.login.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.base.language.LanguagePreferencesUtil;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;

@SuppressLint("NonConstantResourceId")
public class PhoneCell extends LinearLayout {

    /**
     * 区号
     */
    private RelativeLayout rlAreaCode;
    private TextView tvAreaCode;

    /**
     * 手机号
     */
    private EditText etPhone;

    /**
     * 清除按钮
     */
    private ImageView ivClear;

    /**
     * Callbacks are read when each event fires, so they can be set before or after inflation;
     * while one is null its event is dropped.
     */
    private OnClickAreaCodeListener onClickAreaCodeListener;
    private OnTextWatchListener onTextWatchListener;
    private OnClickClearListener onClickClearListener;
    private OnFocusListener onFocusListener;

    /**
     * Language code read from preferences during inflation; it stays null if the read throws,
     * which selects the non-"zh-CN" default area code.
     */
    private String languageType;

    public interface OnClickAreaCodeListener {
        void callback();
    }

    public interface OnTextWatchListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface OnClickClearListener {
        void callback();
    }

    public interface OnFocusListener {
        void callback(View v, boolean hasFocus);
    }

    public PhoneCell(Context context) {
        super(context);
    }

    public PhoneCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            languageType = LanguagePreferencesUtil.getString(ErBanApp.instance, "language");
        } catch (Exception ignored) {

        }

        rlAreaCode = findViewById(R.id.rlAreaCode);
        tvAreaCode = findViewById(R.id.tvAreaCode);
        etPhone = findViewById(R.id.etPhone);
        ivClear = findViewById(R.id.ivClear);

        // Only an exact "zh-CN" gets "86"; any other value, including null, gets "886".
        if ("zh-CN".equals(languageType)) {
            setAreaCodeContent("86");
        } else {
            setAreaCodeContent("886");
        }

        //  区号 的点击事件
        rlAreaCode.setOnClickListener(view -> {
            if (onClickAreaCodeListener != null) {
                onClickAreaCodeListener.callback();
            }
        });

//        分割 手机号 的监听
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (onTextWatchListener != null) {
                    onTextWatchListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear-icon toggle and the number spacing below run only while an
                // OnTextWatchListener is set; without one the text is left unformatted and the
                // icon keeps its layout visibility.
                if (onTextWatchListener != null) {
                    String content = s.toString();
                    int length = content.length();
                    if (length > 0) {
                        ivClear.setVisibility(VISIBLE);
                    } else {
                        ivClear.setVisibility(GONE);
                    }

                    // Inserts or removes a separator when the text reaches length 4 or 9, giving
                    // groups like "138 1234 5678". Typing a 4th digit turns "1381" into "138 1";
                    // deleting back from "138 1" leaves "138 " at length 4, whose trailing space
                    // is dropped to give "138". Only these two lengths are checked, so text that
                    // arrives in one step past them, such as 11 digits at once, keeps no spaces.
                    if (length == 4) {
                        if (content.substring(3).equals(new String(" "))) {
                            content = content.substring(0, 3);
                            // setText fires this watcher again with the new length (3 or 5 here),
                            // which matches neither branch, so the rewrite does not loop; the
                            // nested calls also reach the listener. The cursor is then moved to
                            // the end.
                            etPhone.setText(content);
                            etPhone.setSelection(content.length());
                        } else {
                            content = content.substring(0, 3) + " " + content.substring(3);
                            etPhone.setText(content);
                            etPhone.setSelection(content.length());
                        }
                    } else if (length == 9) {
                        if (content.substring(8).equals(new String(" "))) {
                            content = content.substring(0, 8);
                            etPhone.setText(content);
                            etPhone.setSelection(content.length());
                        } else {
                            content = content.substring(0, 8) + " " + content.substring(8);
                            etPhone.setText(content);
                            etPhone.setSelection(content.length());
                        }
                    }

                    onTextWatchListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextWatchListener != null) {
                    onTextWatchListener.afterTextChanged(s);
                }
            }
        });

        //  设置清楚按键的点击事件
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon only notifies the listener; clearing the text is left to the callback.
                if (onClickClearListener != null) {
                    onClickClearListener.callback();
                }
            }
        });

        //  设置焦点变化的监听
        etPhone.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (onFocusListener != null) {
                    onFocusListener.callback(view, b);
                }
            }
        });

    }

    public void setOnClickAreaCodeListener(OnClickAreaCodeListener onClickAreaCodeListener) {
        this.onClickAreaCodeListener = onClickAreaCodeListener;
    }

    public void setOnTextWatchListener(OnTextWatchListener onTextWatchListener) {
        this.onTextWatchListener = onTextWatchListener;
    }

    public void setOnClickClearListener(OnClickClearListener onClickClearListener) {
        this.onClickClearListener = onClickClearListener;
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public void setAreaCodeContent(String s) {
        // Null or empty input is ignored, keeping the current code; other input is trimmed before
        // display.
        if (!TextUtils.isEmpty(s)) {
            tvAreaCode.setText(s.trim());
        }
    }

    public String getAreaCodeContent() {
        return tvAreaCode.getText().toString().trim();
    }

    public String getPhoneContent() {
        // Returns the digits without separators, e.g. "138 1234 5678" gives "13812345678"; an
        // empty field gives an empty string.
        if (!TextUtils.isEmpty(etPhone.getText().toString())) {
            return etPhone.getText().toString().replaceAll(" ", "");
        } else {
            return "";
        }
    }

    public void setEtPhoneContent(String s) {
        // Setting text runs the spacing watcher, which formats the result only if its length is 4
        // or 9.
        etPhone.setText(s.trim());
    }

    public void setEtPhoneHint(String s) {
        etPhone.setHint(s);
    }

    /**
     * Exposes the inner EditText, so callers can attach their own watchers or change its text
     * directly.
     */
    public EditText getEditTextView() {
        return etPhone;
    }

}
