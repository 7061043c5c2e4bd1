/*
 * A centered dialog that shows a diamond balance and copies the typed amount into a second label
 * as it changes. On confirm it checks the amount before calling getDiamondToPearl. Empty input is
 * ignored silently; zero, or anything above the balance, gets a toast. On error only the server's
 * message is toasted and the dialog stays open.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.UserManager;

/**
 * Exchanges diamonds for pearls, one for one, in the form of KkbDuihuanDialog: the amount typed
 * (at most the balance given) is sent; on success the cached balances are updated and the
 * listener is told "1".
 */
public class ZsDuihuanJdDialog extends BaseBottomDialog {
    /**
     * Balance as text: shown as is and parsed with Long.parseLong on confirm, so it has to be a
     * whole-number string.
     */
    private final String balance;
    private final Context context;
    private onListener listener;

    public ZsDuihuanJdDialog(String balance, Context context, onListener listener) {
        this.balance = balance;
        this.context = context;
        this.listener = listener;
        // Places the dialog in the middle of the screen.
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.kekebi_dialog_layout;
    }

    @Override
    public void bindView(View v) {
        ((TextView) v.findViewById(R.id.tv_kekeb)).setText(balance);
        final EditText editDuihuan = v.findViewById(R.id.edit_duihuan);
        final TextView tvShowNumber = v.findViewById(R.id.tv_show_number);
        editDuihuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the raw, untrimmed text into the preview label.
                tvShowNumber.setText(s.toString());
            }
        });
        v.findViewById(R.id.tv_dismiss_kk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        v.findViewById(R.id.tv_queding_kk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = editDuihuan.getText().toString().trim();
                // Empty or all-space input does nothing, not even a toast.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // Throws NumberFormatException for text that is not a whole number within long
                // range.
                final long amount = Long.parseLong(text);
                if (amount == 0) {
                    ToastUtils.show(context.getString(R.string.diamond_cont_equals_zero));
                    return;
                }
                // An amount equal to the balance is allowed: with a balance of "50", 50 passes and
                // 51 is refused.
                if (amount > Long.parseLong(balance)) {
                    ToastUtils.show(context.getString(R.string.nishurudekekebichaochuniyongyoude));
                    return;
                }
                PublicApi.getDiamondToPearl(amount + "", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        ToastUtils.show(context.getString(R.string.duihuangchenggong));
                        UserBean user = UserManager.getInstance().getUserBean();
                        // Changes the cache by the same amount on both sides. For example,
                        // diamonds 50, pearls 10 and amount 20 give 30 diamonds and 30 pearls.
                        user.setDiamond_balance(Long.parseLong(user.getDiamond_balance()) - amount);
                        user.setPearl_balance(Long.parseLong(user.getPearl_balance()) + amount);
                        if (listener != null) {
                            listener.OnListener("1");
                        }
                        // Dismissed only after success; on error the typed amount stays so it can
                        // be changed.
                        dismiss();
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }

    public interface onListener {
        void OnListener(String result);
    }
}
