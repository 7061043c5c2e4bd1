/*
 * Bottom-anchored dialog for typing a custom gift count. onCreate inflates the layout, wires
 * listeners, makes the window full width at the bottom and starts with confirm disabled. A text
 * watcher enables confirm only while the field has text. Confirm parses the text, accepts 1 to 100
 * and passes the number as a string to OnMyDismissListener before dismissing. The keyboard opens
 * when the dialog shows; every dismiss clears the field and hides the keyboard.
 */
package com.solvimex.bilinxing.business.room.radiostationwish;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.KeyboardUtils;
import com.solvimex.bilinxing.widget.BackEditText;

public class RadioStationWishInputNumDialog extends AlertDialog {
    private Window dialog_window;
    private WindowManager.LayoutParams layoutParams;
    private LinearLayout llInputNumDialog;
    private Context context;
    private BackEditText backEditText;
    /**
     * Confirm reports a value and closes the dialog only when this listener is set.
     */
    private OnMyDismissListener onMyDismissListener;
    private TextView tvConfirm;

    public RadioStationWishInputNumDialog(Context context) {
        // The toasts and setBtnStatus read context.
        this(context, R.style.RadioStationWishInputNumDialog);
        this.context = context;
    }

    public RadioStationWishInputNumDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside touches can close the dialog. A cancel ends in dismiss, so the
        // overridden dismiss still clears the field.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = View.inflate(getContext(), R.layout.dialog_radiostationwish_inputnum, null);
        initView(view);
        initListener();
        setContentView(view);
        // Window size and gravity are applied after setContentView, on the dialog's own window.
        dialog_window = getWindow();
        layoutParams = dialog_window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog_window.setGravity(Gravity.BOTTOM);
        dialog_window.setAttributes(layoutParams);
        // The field starts empty, so confirm starts disabled until the watcher sees text.
        setBtnStatus(false);
    }

    private void initView(View view) {
        llInputNumDialog = view.findViewById(R.id.llInputNumDialog);
        backEditText = view.findViewById(R.id.backEditText);
        tvConfirm = view.findViewById(R.id.tvConfirm);
    }

    private void initListener() {
        backEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // On focus, FLAG_ALT_FOCUSABLE_IM is cleared so this dialog window can take
                    // the soft keyboard, and the keyboard is asked to stay visible.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        // When BackEditText fires its back callback, the dialog closes and the keyboard is hidden.
        backEditText.setCallBack(new BackEditText.PressBackCallBack() {
            @Override
            public void callBack() {
                RadioStationWishInputNumDialog.this.dismiss();
                KeyboardUtils.hideKeyboard(backEditText);
            }
        });
        backEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text disables confirm; any text enables it. Range checks wait for the
                // click.
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    setBtnStatus(false);
                } else {
                    setBtnStatus(true);
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputNumString = backEditText.getText().toString();
                if (TextUtils.isEmpty(inputNumString)) {
                    ToastUtils.show(context.getString(R.string.radio_wish_slbnwk));
                    return;
                }
                // 0 is passed as CovertUtil's fallback argument. Any result of 0 or less is
                // rejected below, so "150" fails the upper check and "0" fails the lower one.
                int inputNum = CovertUtil.convertToInt(inputNumString, 0);
                if (inputNum > 100) {
                    ToastUtils.show(context.getString(R.string.radio_wish_xyzdszsl));
                    return;
                }
                if (inputNum <= 0) {
                    ToastUtils.show(context.getString(R.string.radio_wish_slydyl));
                    return;
                }
                if (onMyDismissListener != null) {
                    // The value is rebuilt from the parsed int, so input such as "007" is reported
                    // as "7".
                    onMyDismissListener.callback(inputNum + "");
                    RadioStationWishInputNumDialog.this.dismiss();
                    KeyboardUtils.hideKeyboard(backEditText);
                }
            }
        });

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The keyboard is requested on show, when the field exists and can take focus.
                showKeyboard();
            }
        });
    }

    @Override
    public void dismiss() {
        // Clearing the text after dismissing means a reopened dialog starts empty, with confirm
        // disabled again by the watcher.
        super.dismiss();
        if (backEditText != null) {
            backEditText.setText("");
            KeyboardUtils.hideKeyboard(backEditText);
        }
    }

    private void showKeyboard() {
        if (backEditText != null) {
            backEditText.setFocusable(true);
            backEditText.setFocusableInTouchMode(true);
            backEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) backEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(backEditText, 0);
        }
    }

    /**
     * Toggles confirm's background, text colour and enabled state together, so a disabled button
     * also looks disabled.
     */
    private void setBtnStatus(boolean isEnable) {
        if (isEnable) {
            tvConfirm.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_e0ff5a_cors_6));
            tvConfirm.setTextColor(context.getResources().getColor(R.color.main_black));
            tvConfirm.setEnabled(true);
        } else {
            tvConfirm.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_f6f7fa_cors_6));
            tvConfirm.setTextColor(context.getResources().getColor(R.color.color_C8CAD0));
            tvConfirm.setEnabled(false);
        }
    }

    public void setOnMyDismissListener(OnMyDismissListener onMyDismissListener) {
        this.onMyDismissListener = onMyDismissListener;
    }

    /**
     * The callback receives the confirmed count as a decimal string between 1 and 100.
     */
    public interface OnMyDismissListener {
        //输入的个数
        void callback(String value);
    }
}
