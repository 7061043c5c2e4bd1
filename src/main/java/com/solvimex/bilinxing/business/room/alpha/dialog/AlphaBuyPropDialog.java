/*
 * Shows a centred dialog where the user picks how many props to buy and sees the total diamond
 * cost before confirming. The quantity lives in edit_number. The minus and plus buttons and any
 * typing all recompute the total as unitPrice times the quantity, and they show it in
 * tv_yonghuzuanshi with the diamond suffix string. Confirm accepts only a positive whole number,
 * passes the typed text to the listener registered through setOnClickAlphaBuyPropListener, and
 * dismisses the dialog. Cancel only dismisses. Both the price and the quantity are parsed with new
 * Long, which throws NumberFormatException for text that is not a whole number.
 */
package com.solvimex.bilinxing.business.room.alpha.dialog;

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

public class AlphaBuyPropDialog extends BaseBottomDialog {
    private Context context;
    /**
     * The price of one prop as text. It is parsed to a long each time a total is computed, and
     * when it is empty the totals are left unchanged.
     */
    private String unitPrice;
    /**
     * Optional; while it is null, confirm only validates the quantity and dismisses.
     */
    private OnClickAlphaBuyPropListener onClickAlphaBuyPropListener;

    public AlphaBuyPropDialog(Context context, String unitPrice) {
        this.context = context;
        this.unitPrice = unitPrice;
        setGravity(Gravity.CENTER);
    }
    private TextView tv_jian;
    private TextView tv_jia;
    private EditText edit_number;
    private TextView tv_yonghuzuanshi;
    private TextView tv_quxiao;
    private TextView tv_queren;
    private TextView tv_title;
    private TextView tv_yue_num;

    /**
     * Fills the user's diamond balance, sets the starting quantity to 1 and wires the four buttons
     * and the text watcher.
     */
    @Override
    public void bindView(View view) {

        tv_jian = (TextView) view.findViewById(R.id.tv_jian);
        tv_jia = (TextView) view.findViewById(R.id.tv_jia);
        edit_number = (EditText) view.findViewById(R.id.edit_number);
        tv_yonghuzuanshi = (TextView) view.findViewById(R.id.tv_yonghuzuanshi);
        tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        tv_queren = (TextView) view.findViewById(R.id.tv_queren);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_yue_num = (TextView) view.findViewById(R.id.tv_yue_num);
        tv_yue_num.setText(UserManager.getInstance().getUserBean().getDiamond_balance());
        // The starting quantity is 1, so the starting total is simply unitPrice followed by the
        // diamond suffix.
        tv_yonghuzuanshi.setText(unitPrice+tv_yonghuzuanshi.getContext().getString(R.string.read_envelop_zs));
        edit_number.setText("1");
        // Places the cursor after the preset "1" so that typing appends to it.
        edit_number.setSelection(edit_number.getText().length());
        // This watcher is added after the preset text, so it does not fire for the initial "1". It
        // does fire for every later setText made by the plus and minus buttons.
        edit_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)){
                    // An empty field counts as zero, so the total shows "0".
                    tv_yonghuzuanshi.setText("0"+Utils.getContext().getString(R.string.read_envelop_zs));
                }else {
                    String s1 = s.toString();
                    long aLong = new Long(s1);
                    if (aLong>0){
                        if (!TextUtils.isEmpty(unitPrice)){
                            String s2 = unitPrice.toString();
                            long count= new Long(s2);
                            // Example: with unitPrice "20" and quantity "3", this computes 20 × 3
                            // = 60 and shows "60" followed by the diamond suffix.
                            long co = count*aLong;
                            tv_yonghuzuanshi.setText(co+Utils.getContext().getString(R.string.read_envelop_zs));
                        }
                    }else {
                        // A zero or negative quantity shows a total of 0 instead of a negative
                        // cost.
                        tv_yonghuzuanshi.setText("0"+Utils.getContext().getString(R.string.read_envelop_zs));
                    }
                }
            }
        });
        tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field cannot be decremented, so the button shows the "minimum quantity
                // must be greater than zero" toast.
                if (TextUtils.isEmpty(edit_number.getText().toString())){
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tv_yonghuzuanshi.setText("0"+Utils.getContext().getString(R.string.read_envelop_zs));
                    return;
                }
                String number = edit_number.getText().toString();
                long aLong = new Long(number);
                // Only a quantity of at least 1 can go down. From 1 the value becomes 0, and the
                // total then becomes 20 × 0 = 0 for a price of 20.
                if (aLong<=0){
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tv_yonghuzuanshi.setText("0"+Utils.getContext().getString(R.string.read_envelop_zs));
                    return;
                }
                aLong-=1;
                // This setText fires the watcher, which computes the same total again. The
                // explicit recompute below gives the same result.
                edit_number.setText(aLong+"");
                if (!TextUtils.isEmpty(unitPrice)){
                    String s2 = unitPrice.toString();
                    long count= new Long(s2);
                    long co = count*aLong;
                    tv_yonghuzuanshi.setText(co+Utils.getContext().getString(R.string.read_envelop_zs));
                }
                // setText moves the cursor back to the start, so it is moved to the end again
                // after each change.
                edit_number.setSelection(edit_number.getText().length());
            }
        });
        tv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (TextUtils.isEmpty(edit_number.getText().toString())){
                    // An empty field is treated as 0, so one plus press gives a quantity of 1.
                    edit_number.setText("0");
                }
                String number = edit_number.getText().toString();
                long aLong = new Long(number);
                // 0 is allowed here, unlike in minus and confirm, because incrementing it gives
                // the valid quantity 1.
                if (aLong<0){
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tv_yonghuzuanshi.setText("0"+Utils.getContext().getString(R.string.read_envelop_zs));
                    return;
                }
                aLong+=1;
                edit_number.setText(aLong+"");
                if (!TextUtils.isEmpty(unitPrice)){
                    String s2 = unitPrice.toString();
                    long count= new Long(s2);
                    long co = count*aLong;
                    tv_yonghuzuanshi.setText(co+Utils.getContext().getString(R.string.read_envelop_zs));
                }
                edit_number.setSelection(edit_number.getText().length());
            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm repeats the minus button's check: the quantity must be present and
                // greater than zero before anything is reported.
                if (TextUtils.isEmpty(edit_number.getText().toString())){
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tv_yonghuzuanshi.setText("0"+Utils.getContext().getString(R.string.read_envelop_zs));
                    return;
                }
                String number = edit_number.getText().toString();
                long aLong = new Long(number);
                if (aLong<=0){
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tv_yonghuzuanshi.setText("0"+Utils.getContext().getString(R.string.read_envelop_zs));
                    return;
                }
                if (onClickAlphaBuyPropListener!=null){
                    // The listener gets the text exactly as typed, not the parsed number. For
                    // example, "007" passes the check as 7 but is reported as "007".
                    onClickAlphaBuyPropListener.callback(edit_number.getText().toString());
                }
                // The dialog closes after every valid confirmation, whether or not a listener is
                // set.
                dismiss();
            }
        });



    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_alpha_buy_prop;
    }

    public void setOnClickAlphaBuyPropListener(OnClickAlphaBuyPropListener onClickAlphaBuyPropListener) {
        this.onClickAlphaBuyPropListener = onClickAlphaBuyPropListener;
    }

    /**
     * Receives the chosen quantity as text that has already been checked to parse as a long
     * greater than zero.
     */
    public interface OnClickAlphaBuyPropListener {
        void callback(String number);
    }
}
