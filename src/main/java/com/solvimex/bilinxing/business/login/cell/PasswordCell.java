/*
 * Password input row that binds its children after inflation. It passes their events on through
 * four optional listeners: text changes, clear-button taps, visibility-toggle taps and focus
 * changes. The cell itself never clears the field, masks or unmasks the text or swaps an icon; the
 * listeners do that through getEtPassword, getIvVisible and the visibility setters. For the en-US
 * language the label is made smaller and centred, and content is trimmed both when read and when
 * written.
 */
package com.solvimex.bilinxing.business.login.cell;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;

public class PasswordCell extends LinearLayout {

    private TextView tvMiMa;
    private View vLine;
    /**
     * The field whose text and focus events are relayed; getEtPassword hands it out for direct
     * changes such as the input type.
     */
    private EditText etPassword;
    private ImageView ivClear;
    private ImageView ivVisible;

    private OnTextWatchListener onTextWatchListener;
    private OnPasswordClearListener onPasswordClearListener;
    private OnClickHiddenListener onClickHiddenListener;
    private OnFocusListener onFocusListener;

    public PasswordCell(Context context) {
        super(context);
    }

    public PasswordCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvMiMa = findViewById(R.id.tvMiMa);
        vLine = findViewById(R.id.vLine);
        etPassword = findViewById(R.id.etPassword);
        ivClear = findViewById(R.id.ivClear);
        ivVisible = findViewById(R.id.ivVisible);

        // Checked once at inflation, so a later language change does not restyle the label until
        // the view is inflated again; the literal comes first, so a null language type just skips
        // the block.
        if ("en-US".equals(ErBanApp.instance.getLanguageType())) {
            // Without a unit argument the size 11 is taken in sp.
            tvMiMa.setTextSize(11f);
            tvMiMa.setPadding(0, 0, 0, 0);
            tvMiMa.setGravity(Gravity.CENTER);
        }

        // One TextWatcher is added here; each event goes to whichever listener is set at that
        // moment, so a listener added mid-typing sees only later edits.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (onTextWatchListener != null) {
                    onTextWatchListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextWatchListener != null) {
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

        // 清空文本监听
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the tap; clearing the text is up to the listener, for example with
                // setEtPasswordContent("").
                if (onPasswordClearListener != null) {
                    onPasswordClearListener.callback();
                }
            }
        });

        // 点击密码是否明文显示
        ivVisible.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the tap; switching the input type and the icon is up to the
                // listener through getEtPassword and getIvVisible.
                if (onClickHiddenListener != null) {
                    onClickHiddenListener.callback();
                }
            }
        });

        // 焦点变化
        etPassword.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusListener != null) {
                    // v is the password EditText itself.
                    onFocusListener.callback(v, hasFocus);
                }
            }
        });
    }

    /**
     * Each event has one listener slot; a later call replaces the earlier listener, and null stops
     * forwarding.
     */
    public void setOnTextWatchListener(OnTextWatchListener onTextWatchListener) {
        this.onTextWatchListener = onTextWatchListener;
    }

    public void setOnPasswordClearListener(OnPasswordClearListener onPasswordClearListener) {
        this.onPasswordClearListener = onPasswordClearListener;
    }

    public void setOnClickHiddenListener(OnClickHiddenListener onClickHiddenListener) {
        this.onClickHiddenListener = onClickHiddenListener;
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    // 文本监听
    public interface OnTextWatchListener {
        /**
         * Same three callbacks, arguments and order as Android's TextWatcher.
         */
        void beforeTextChanged(CharSequence s, int start, int count, int after);
        void onTextChanged(CharSequence s, int start, int before, int count);
        void afterTextChanged(Editable s);
    }

    // 清空回调
    public interface OnPasswordClearListener {
        void callback();
    }

    // 明文显示回调
    public interface OnClickHiddenListener {
        void callback();
    }

    // 焦点变化回调
    public interface OnFocusListener {
        void callback(View v, boolean hasFocus);
    }

    public String getPasswordContent() {
        // Leading and trailing spaces are dropped from the returned value only, so "  ab c " reads
        // as "ab c" while the field keeps its spaces; an empty field gives "".
        return etPassword.getText().toString().trim();
    }

    public void setEtPasswordContent(String content) {
        // content must not be null since trim is called on it, and setting the text also fires the
        // TextWatcher and so the text listener.
        etPassword.setText(content.trim());
    }

    /**
     * Unlike the content setter, the hint is set as given without trimming.
     */
    public void setEtPasswordHint(String hint) {
        etPassword.setHint(hint);
    }

    public EditText getEtPassword() {
        return etPassword;
    }

    public ImageView getIvVisible() {
        return ivVisible;
    }

    public void setTvMiMaVisible(boolean isVisible) {
        // GONE when hidden, so the row closes up the label's space instead of leaving a gap.
        if (isVisible) {
            tvMiMa.setVisibility(VISIBLE);
        } else {
            tvMiMa.setVisibility(GONE);
        }
    }

    public void setvLineVisible(boolean isVisible) {
        if (isVisible) {
            vLine.setVisibility(VISIBLE);
        } else {
            vLine.setVisibility(GONE);
        }
    }

    public void setIvClearVisible(boolean isVisible) {
        // Only shows or hides the icon; its click listener stays set, and a hidden icon simply
        // receives no taps.
        if (isVisible) {
            ivClear.setVisibility(VISIBLE);
        } else {
            ivClear.setVisibility(GONE);
        }
    }

    public void setIvVisibleVisible(boolean isVisible) {
        if (isVisible) {
            ivVisible.setVisibility(VISIBLE);
        } else {
            ivVisible.setVisibility(GONE);
        }
    }
}
