/*
 * Lets the user pick a purchase quantity in a centered dialog and shows the total cost as unit
 * price times quantity, next to the user's balance read from UserManager. The quantity lives only
 * in the edit field: the text watcher recomputes the cost on every edit, while the minus and plus
 * buttons parse the field, adjust it and write it back. Confirm passes the field's text to the
 * registered listener only when it parses to a positive number, then dismisses. Cancel just
 * dismisses.
 */
package com.solvimex.bilinxing.business.room.apollo.gashaponpurple;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.manager.UserManager;

public class GashaponPurpleBuyPropDialog extends BaseBottomDialog {

    /**
     * May stay null; confirm then only dismisses without reporting a quantity. Set it before the
     * dialog can be confirmed.
     */
    private OnClickBuyPropListener onClickBuyPropListener;

    private Context context;
    /**
     * Kept as a decimal string and parsed with new Long at each recompute; when empty, the cost
     * text is left unchanged instead of multiplied.
     */
    private String unitPrice;

    private TextView tv_jian,tv_jia;
    private EditText edit_number;
    private TextView tvNeedNumber,tvUserNumber;
    private TextView tv_quxiao,tv_queren;


    /**
     * Receives the confirmed quantity exactly as typed in the field, as a String.
     */
    public interface OnClickBuyPropListener {
        void callback(String number);
    }

    public GashaponPurpleBuyPropDialog(Context context, String unitPrice) {
        this.context = context;
        this.unitPrice = unitPrice;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gashapon_purple_buy_prop;
    }

    @Override
    public void bindView(View view) {

        tv_jian = view.findViewById(R.id.tv_jian);
        tv_jia = view.findViewById(R.id.tv_jia);
        edit_number = view.findViewById(R.id.edit_number);
        tvNeedNumber = view.findViewById(R.id.tvNeedNumber);
        tvUserNumber = view.findViewById(R.id.tvUserNumber);
        tv_quxiao = view.findViewById(R.id.tv_quxiao);
        tv_queren = view.findViewById(R.id.tv_queren);

        // The raw unit price is shown first because the quantity starts at 1, so 1 × price equals
        // the price.
        tvNeedNumber.setText(String.format(Utils.getContext().getString(R.string.gashapon_purple_suoxuzuanyuezuan), unitPrice));
        tvUserNumber.setText(String.format(Utils.getContext().getString(R.string.gashapon_purple_userdianumber), UserManager.getInstance().getUserBean().getDiamond_balance()));

        // This runs before the watcher is added, so it does not trigger a recompute. The cursor is
        // moved to the end so typing appends digits.
        edit_number.setText("1");
        edit_number.setSelection(edit_number.getText().length());

        edit_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows a cost of 0. Otherwise the text must parse as a whole
                // number, since new Long throws NumberFormatException on anything else. Example:
                // quantity "3" with unitPrice "20" shows 60. A quantity of 0 shows 0.
                if (TextUtils.isEmpty(s)) {
                    tvNeedNumber.setText(String.format(Utils.getContext().getString(R.string.gashapon_purple_suoxuzuanyuezuan), "0"));
                } else {
                    String result =s.toString();
                    Long number=new Long(result);
                    if (number>0){
                        if (!TextUtils.isEmpty(unitPrice)){
                            Long price=new Long(unitPrice);
                            String needNumber=""+price*number;
                            tvNeedNumber.setText(String.format(Utils.getContext().getString(R.string.gashapon_purple_suoxuzuanyuezuan), needNumber));
                        }
                    }else{
                        tvNeedNumber.setText(String.format(Utils.getContext().getString(R.string.gashapon_purple_suoxuzuanyuezuan), "0"));
                    }
                }
            }

        });

        //减操作
        tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus refuses to go below zero. A quantity of 1 is allowed to drop to 0 (cost
                // 0), and confirm then rejects it. Empty, zero or negative input only shows the
                // minimum-quantity toast and a cost of 0.
                if (TextUtils.isEmpty(edit_number.getText().toString())) {
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tvNeedNumber.setText(String.format(Utils.getContext().getString(R.string.gashapon_purple_suoxuzuanyuezuan), "0"));
                } else {
                    Long number=new Long(edit_number.getText().toString());
                    if (number<= 0) {
                        ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                        tvNeedNumber.setText(String.format(Utils.getContext().getString(R.string.gashapon_purple_suoxuzuanyuezuan), "0"));
                    } else {
                        number=number-1;
                        // setText also fires the watcher, which computes the same total from the
                        // new text.
                        edit_number.setText(""+number);
                        if(!TextUtils.isEmpty(unitPrice)){

                            Long price=new Long(unitPrice);
                            String needNumber=""+price*number;
                            tvNeedNumber.setText(String.format(Utils.getContext().getString(R.string.gashapon_purple_suoxuzuanyuezuan), needNumber));
                        }
                        // Moves the cursor back to the end, because setText resets the selection.
                        edit_number.setSelection(edit_number.getText().length());
                    }
                }
            }
        });

        //加操作
        tv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is first set to "0" so the parse below succeeds; one press then
                // yields 1. Example: empty field with unitPrice "20" becomes 1 and shows 20.
                if (TextUtils.isEmpty(edit_number.getText().toString())) {
                    edit_number.setText("0");
                }
                Long number=new Long(edit_number.getText().toString());
                // A negative value typed into the field is not incremented; the toast and a cost
                // of 0 are shown instead.
                if (number< 0) {
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tvNeedNumber.setText(String.format(Utils.getContext().getString(R.string.gashapon_purple_suoxuzuanyuezuan), "0"));
                } else {
                    number=number+1;
                    edit_number.setText(""+number);
                    if(!TextUtils.isEmpty(unitPrice)){
                        Long price=new Long(unitPrice);
                        String needNumber=""+price*number;
                        tvNeedNumber.setText(String.format(Utils.getContext().getString(R.string.gashapon_purple_suoxuzuanyuezuan), needNumber));
                    }
                    edit_number.setSelection(edit_number.getText().length());
                }
            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm accepts only a non-empty, positive quantity. Anything else keeps the
                // dialog open with the toast.
                if (TextUtils.isEmpty(edit_number.getText().toString())) {
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tvNeedNumber.setText(String.format(Utils.getContext().getString(R.string.gashapon_purple_suoxuzuanyuezuan), "0"));
                } else {
                    Long number=new Long(edit_number.getText().toString());
                    if (number<= 0) {
                        ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                        tvNeedNumber.setText(String.format(Utils.getContext().getString(R.string.gashapon_purple_suoxuzuanyuezuan), "0"));
                    } else {
                        if (onClickBuyPropListener!=null){
                            // The original text is passed, not the parsed number. For example,
                            // "05" parses to 5 and passes the check, but the listener receives
                            // "05".
                            onClickBuyPropListener.callback(edit_number.getText().toString());
                        }
                        dismiss();
                    }
                }
            }
        });
    }

    public void setOnClickBuyPropListener(OnClickBuyPropListener onClickBuyPropListener) {
        this.onClickBuyPropListener = onClickBuyPropListener;
    }
}
