/*
 * A centered dialog for choosing how many props to buy, showing the user's diamond balance and a
 * total cost equal to quantity times unit price. The quantity can be typed or changed with minus
 * and plus buttons. A text watcher and each button recompute the total. Confirm checks that the
 * quantity is above zero, then hands the quantity text to the registered listener and dismisses.
 * unitPrice is parsed as a long for each total, and when it is empty the total is not updated. The
 * listener should be set before confirm is pressed, otherwise the chosen quantity goes nowhere.
 */
package com.solvimex.bilinxing.business.room.apollo;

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

//购买道具
public class BuyPropDialog extends BaseBottomDialog {

    private TextView tv_jian,tv_jia,tv_queren,tv_quxiao;

    private TextView tv_yue_num ,tv_yonghuzuanshi;
    private OnClickApolloBuyPropListener onClickApolloBuyPropListener;
    /**
     * Price of one prop as text; each total parses it with new Long, so when not empty it has to
     * be a whole number or the parse throws.
     */
    private String unitPrice;

    private Context context ;
    private EditText edit_number;

    public BuyPropDialog(Context mContext, String unitPrice) {
        this.context = mContext;
        this.unitPrice = unitPrice;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
        tv_jian = v.findViewById(R.id.tv_jian);
        tv_jia  = v.findViewById(R.id.tv_jia);
        edit_number = v.findViewById(R.id.edit_number);

        tv_yonghuzuanshi = v.findViewById(R.id.tv_yonghuzuanshi);
        tv_quxiao = v.findViewById(R.id.tv_quxiao);
        tv_queren = v.findViewById(R.id.tv_queren);
        tv_yue_num = v.findViewById(R.id.tv_yue_num);
        // The balance is read once from the cached user bean at bind time and is not refreshed
        // while the dialog is open.
        tv_yue_num.setText(UserManager.getInstance().getUserBean().getDiamond_balance());
        tv_yonghuzuanshi.setText(unitPrice + tv_yonghuzuanshi.getContext().getString(R.string.read_envelop_zs));
        // The starting quantity of 1 is set before the watcher below is attached, so it triggers
        // no recompute; the line above already shows the total for one unit.
        edit_number.setText("1");
        edit_number.setSelection(edit_number.getText().length());

        edit_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // A cleared field shows a total of 0 without parsing anything.
                if (TextUtils.isEmpty(s)){
                    tv_yonghuzuanshi.setText("0"  + tv_yonghuzuanshi.getContext().getString(R.string.read_envelop_zs));
                    return;
                }

                String str = s.toString();
                long longStr = new Long(str);
                // Zero or negative shows 0. For a positive quantity with an empty unitPrice the
                // previous total stays on screen. Example: typing 3 with unitPrice "20" shows 60.
                if (longStr > 0){
                    if (!TextUtils.isEmpty(unitPrice)){
                        long l = longStr * new Long(unitPrice);
                        str  = l+"";
                        tv_yonghuzuanshi.setText(str  + tv_yonghuzuanshi.getContext().getString(R.string.read_envelop_zs));
                    }
                }else {
                    tv_yonghuzuanshi.setText( "0" + tv_yonghuzuanshi.getContext().getString(R.string.read_envelop_zs));

                }
            }
        });

        //系数器减
        tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing minus on an empty field only warns and resets the total; the field
                // stays empty.
                if (TextUtils.isEmpty(edit_number.getText().toString())){
                    ToastUtils.show(getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tv_yonghuzuanshi.setText( "0" + tv_yonghuzuanshi.getContext().getString(R.string.read_envelop_zs));
                    return;
                }
                long num = new Long(edit_number.getText().toString());
                // Minus stops at 0. From 1 it gives 0, and confirm then rejects that 0.
                if (num <= 0){
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tv_yonghuzuanshi.setText( "0" + tv_yonghuzuanshi.getContext().getString(R.string.read_envelop_zs));
                    return;
                }
                num = num -1;
                // setText also fires the watcher, which computes the same total for the new
                // quantity; the explicit update below gives the same result.
                edit_number.setText(num+"");
                if (!TextUtils.isEmpty(unitPrice)){
                    long l = num * new Long(unitPrice);
                    String str  = l+"";
                    tv_yonghuzuanshi.setText(str  + tv_yonghuzuanshi.getContext().getString(R.string.read_envelop_zs));
                }
                // setText moves the cursor to the start, so it is put back at the end.
                edit_number.setSelection(edit_number.getText().length());
            }
        });


        //系数器加
        tv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edit_number.getText().toString())){
                    // An empty field counts as 0, so plus gives 1. Setting "0" also fires the
                    // watcher, which briefly shows a total of 0.
                    edit_number.setText("0");
                }
                long num = new Long(edit_number.getText().toString());
                // A negative value can only come from typing. Plus refuses to step up from it and
                // resets the total.
                if (num < 0){
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tv_yonghuzuanshi.setText( "0" + tv_yonghuzuanshi.getContext().getString(R.string.read_envelop_zs));
                    return ;
                }
                // Example: 4 becomes 5, and with unitPrice "20" the total shows 100.
                num = num +1;

                edit_number.setText(num+"");
                if (!TextUtils.isEmpty(unitPrice)){
                    long l = num * new Long(unitPrice);
                    String str  = l+"";
                    tv_yonghuzuanshi.setText(str  + tv_yonghuzuanshi.getContext().getString(R.string.read_envelop_zs));
                }
                edit_number.setSelection(edit_number.getText().length());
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
                // Confirm uses the same checks as minus: an empty field or a quantity of 0 or less
                // warns and keeps the dialog open.
                if (TextUtils.isEmpty(edit_number.getText().toString())){
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tv_yonghuzuanshi.setText( "0" + tv_yonghuzuanshi.getContext().getString(R.string.read_envelop_zs));
                    return;
                }
                long num = new Long(edit_number.getText().toString());
                if (num <= 0){
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tv_yonghuzuanshi.setText( "0" + tv_yonghuzuanshi.getContext().getString(R.string.read_envelop_zs));
                    return;
                }
                if (onClickApolloBuyPropListener != null) {
                    // The listener gets the field text as typed rather than the parsed number, so
                    // leading zeros pass through unchanged.
                    onClickApolloBuyPropListener.callback(edit_number.getText().toString());
                }
                // The dialog closes after a valid confirm whether or not a listener is set.
                dismiss();
            }
        });

    }

    public void setOnClickApolloBuyPropListener(OnClickApolloBuyPropListener onClickApolloBuyPropListener) {
        this.onClickApolloBuyPropListener = onClickApolloBuyPropListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_apollo_buy_prop;
    }

    /**
     * Receives the confirmed quantity as text. It is only called for a quantity that parsed above
     * zero.
     */
    public interface OnClickApolloBuyPropListener{
        void callback(String num);
    }

}
