/*
 * Bottom-anchored dialog for renaming the fan-club badge, prefilled with the current name. The
 * text watcher keeps a count label and cuts input longer than etMaxNum characters, while
 * setBtnStatus enables Save only for non-empty text of at most four characters. Save sends the
 * trimmed name to the server; on success it posts a MessageBean with code 87 on the default
 * EventBus, shows a success toast and closes. Opening the dialog focuses the field and raises the
 * soft keyboard, and closing it clears the field and hides the keyboard.
 */
package com.solvimex.bilinxing.business.room.radiostationfanclub;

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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.KeyboardUtils;
import com.solvimex.bilinxing.widget.BackEditText;

import org.greenrobot.eventbus.EventBus;

public class EditBadgeNameDialog extends AlertDialog {


    public EditBadgeNameDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    private WindowManager.LayoutParams layoutParams;
    private TextView tvSave;
    private BackEditText backEditText;
    private TextView tvCount;
    private Context context;
    private Window dialog_window;
    private String badgeName;

    /**
     * Applies this dialog's theme style. The context is kept in a separate field because the
     * callbacks use it for strings, colours and the loading indicator.
     */
    public EditBadgeNameDialog(Context context, String badgeName) {
        this(context, R.style.RadioStationWishInputNumDialog);
        this.context = context;
        this.badgeName = badgeName;
    }

    /**
     * etBeginNum is added to the typed length for the counter; at 0 the counter is just the
     * length.
     */
    private int etBeginNum = 0;
    public int etMaxNum = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Views are looked up and listeners attached before setContentView; the window is then
        // stretched to full width and pinned to the bottom.
        View view = View.inflate(getContext(), R.layout.dialog_edit_badge_name, null);
        initView(view);
        initListener();
        setContentView(view);
        dialog_window = getWindow();
        layoutParams = dialog_window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog_window.setGravity(Gravity.BOTTOM);
        dialog_window.setAttributes(layoutParams);
        //防止进入页面，按钮颜色不对
        setBtnStatus(backEditText.getText().toString().trim());
    }

    private void initView(View contentView) {
        tvSave = contentView.findViewById(R.id.tvSave);
        backEditText = contentView.findViewById(R.id.backEditText);
        tvCount = contentView.findViewById(R.id.tvCount);
        if (!TextUtils.isEmpty(badgeName)) {
            backEditText.setText(badgeName);
            // The counter shows length over the limit, for example "2/4" for a two-character name.
            tvCount.setText(badgeName.length() + "/" + etMaxNum);
        }
    }

    private void initListener() {
        backEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 获取焦点
                if (hasFocus) {
                    // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the input
                    // method, and the soft input mode keeps the keyboard visible while the field
                    // has focus.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }

            }
        });
        backEditText.setCallBack(new BackEditText.PressBackCallBack() {
            @Override
            public void callBack() {
                dismiss();
                KeyboardUtils.hideKeyboard(backEditText);
            }
        });
        backEditText.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvCount.setText("" + editable.toString().length());
                int textNum = etBeginNum + editable.length();
                tvCount.setText(textNum + "/" + etMaxNum);
                selectionStart = backEditText.getSelectionStart();
                selectionEnd = backEditText.getSelectionEnd();
                // wordNum is the text seen in onTextChanged. When it is longer than etMaxNum, the
                // character just before the cursor is deleted and the text and cursor are written
                // back, so a typed fifth character is removed.
                if (wordNum.length() > etMaxNum) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    backEditText.setText(editable);
                    backEditText.setSelection(tempSelection);
                }
                // This receives the untrimmed text, so a name made only of spaces enables Save;
                // Save then trims it to empty and rejects it with the please-enter toast.
                setBtnStatus(editable.toString());
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String badgeName = backEditText.getText().toString().trim();
                if (TextUtils.isEmpty(badgeName)) {
                    ToastUtils.show(context.getString(R.string.please_print_content));
                    return;
                }
                LoadingDialog.show(context);
                PublicApi.postFansClubFixBadageName(badgeName, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        // The event carries only the code, not the new name.
                        MessageBean messageBean = new MessageBean();
                        messageBean.setMes_code(87);
                        EventBus.getDefault().post(messageBean);
                        LoadingDialog.stop();
                        ToastUtils.show(context.getString(R.string.main_my_success));
                        dismiss();
                        KeyboardUtils.hideKeyboard(backEditText);
                    }

                    @Override
                    public void error(String error) {
                        LoadingDialog.stop();
                        ToastUtils.show(error);
                    }

                    @Override
                    public void onCodeError(int code, String errorMsg) {
                        LoadingDialog.stop();
                        ToastUtils.show(errorMsg);
                    }
                });
            }
        });
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface anInterface) {
                showKeyboard();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (backEditText != null) {
            backEditText.setText("");
            KeyboardUtils.hideKeyboard(backEditText);
        }
    }

    /**
     * Makes the field focusable and focuses it, which also runs the focus listener, then asks the
     * input method to show the keyboard. It is called from the show listener, so the window
     * already exists.
     */
    private void showKeyboard() {
        if (backEditText != null) {
            backEditText.setFocusable(true);
            backEditText.setFocusableInTouchMode(true);
            backEditText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) backEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(backEditText, 0);
        }
    }

    private void setBtnStatus(String nickName) {
        //最多只能输入四个字
        if (!TextUtils.isEmpty(nickName) && nickName.length() <= 4) {
            tvSave.setTextColor(context.getResources().getColor(R.color.color_FE74C7));
            tvSave.setEnabled(true);
        } else {
            tvSave.setTextColor(context.getResources().getColor(R.color.color_C8CAD0));
            tvSave.setEnabled(false);
        }
    }

}
