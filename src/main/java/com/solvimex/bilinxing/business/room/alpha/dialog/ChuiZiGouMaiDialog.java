/*
 * Lets the user pick a quantity of one item type, shows the total as price times quantity, and
 * submits the purchase. The total text is kept current from two sides: the plus and minus buttons
 * write it directly, and the TextWatcher on editNumber recomputes it on every edit, including the
 * edits the buttons make. Confirming checks the total against balance before calling PublicApi.
 * Results go back through onListener: 1 for a finished purchase, 2 when the balance is too low,
 * either found here or reported by the server as code 4001. type picks the icon and title and is
 * also sent with the request.
 */
package com.solvimex.bilinxing.business.room.alpha.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class ChuiZiGouMaiDialog extends BaseBottomDialog {
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.tv_jia)
    TextView tvJia;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv_jiage)
    TextView tvJiage;
    @BindView(R.id.tv_yonghuzuanshi)
    TextView tvYonghuzuanshi;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.tv_quxiao)
    TextView tvQuxiao;
    @BindView(R.id.tv_queren)
    TextView tvQueren;
    @BindView(R.id.rl_3)
    LinearLayout rl3;
    Unbinder unbinder;
    private onListener listener;
    private Context context;
    /**
     * balance is only compared with the computed total on confirm; nothing here changes it.
     */
    private Long balance;
    /**
     * price is parsed with new Long on each use, so it must hold a whole number in decimal digits.
     */
    private String price;
    /**
     * 0, 1 and 2 select the golden_hammer, silver_hammer and zijin_hammer looks in dealWithType;
     * the same value goes into the purchase request.
     */
    private int type;

    /**
     * Receives the outcome: 1 after a successful purchase, 2 when the total exceeds balance or the
     * server answers with code 4001.
     */
    public interface onListener {
        void OnListener(int i);
    }

    public ChuiZiGouMaiDialog(Context context, Long balance, String price, int type, onListener onListener) {
        this.context = context;
        this.balance = balance;
        this.price = price;
        this.type = type;
        this.listener = onListener;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
        // dealWithType writes imgIcon and tvTitle, so those fields must already be bound when
        // bindView runs.
        dealWithType();
        // Quantity starts at 1, with the caret placed after it.
        editNumber.setText("1");
        editNumber.setSelection(editNumber.getText().length());
        // With quantity 1 the total equals price, so the raw price string is shown without
        // parsing; the watcher is added after this, so the initial setText does not trigger it.
        tvYonghuzuanshi.setText(price + Utils.getContext().getString(R.string.read_envelop_zs));
        editNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editStr = s.toString();
                // A cleared field shows a total of 0 instead of parsing an empty string.
                if (TextUtils.isEmpty(editStr)) {
                    tvYonghuzuanshi.setText("0" + Utils.getContext().getString(R.string.read_envelop_zs));
                } else {
                    long num = new Long(editStr);
                    // Zero or negative quantities show 0; otherwise total = price × quantity, e.g.
                    // price 10 and input 3 shows 30.
                    if (num > 0) {
                        String zongPrice = (new Long(price.toString())) * num + "";
                        tvYonghuzuanshi.setText(zongPrice + Utils.getContext().getString(R.string.read_envelop_zs));
                    } else {
                        tvYonghuzuanshi.setText("0" + Utils.getContext().getString(R.string.read_envelop_zs));
                    }
                }

            }
        });
    }

    @OnClick({R.id.tv_jia, R.id.tv_jian, R.id.tv_quxiao, R.id.tv_queren, R.id.tv_jiage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jia:
                // An empty field is treated as 0 so the parse below succeeds and plus yields 1.
                if (TextUtils.isEmpty(editNumber.getText().toString())) {
                    editNumber.setText("0");
                }
                long num1 = new Long(editNumber.getText().toString());
                // A negative value is refused rather than incremented, and the total is shown as
                // 0.
                if (num1 < 0) {
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tvYonghuzuanshi.setText("0" + Utils.getContext().getString(R.string.read_envelop_zs));
                    return;
                }
                num1++;
                // This setText also fires the watcher, which already writes the same total as the
                // line after it.
                editNumber.setText(num1 + "");
                String zongPrice1 = (new Long(price.toString())) * num1 + "";
                tvYonghuzuanshi.setText(zongPrice1 + Utils.getContext().getString(R.string.read_envelop_zs));
                editNumber.setSelection(editNumber.getText().length());
                break;
            case R.id.tv_jian:
                if (TextUtils.isEmpty(editNumber.getText().toString())) {
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tvYonghuzuanshi.setText("0" + Utils.getContext().getString(R.string.read_envelop_zs));
                    return;
                }
                long num2 = new Long(editNumber.getText().toString());
                // Minus stops at 0: a value of 0 or less is refused, so 1 becomes 0 but 0 stays 0
                // and shows the toast.
                if (num2 <= 0) {
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tvYonghuzuanshi.setText("0" + Utils.getContext().getString(R.string.read_envelop_zs));
                    return;
                }
                num2--;
                editNumber.setText(num2 + "");
                String zongPrice2 = (new Long(price.toString())) * num2 + "";
                tvYonghuzuanshi.setText(zongPrice2 + Utils.getContext().getString(R.string.read_envelop_zs));
                editNumber.setSelection(editNumber.getText().length());
                break;
            case R.id.tv_quxiao:
                dismiss();
                break;
            case R.id.tv_jiage:
                break;
            case R.id.tv_queren:
                // Confirm repeats the empty and non-positive checks because the quantity may have
                // been typed in directly.
                if (TextUtils.isEmpty(editNumber.getText().toString())) {
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tvYonghuzuanshi.setText("0" + Utils.getContext().getString(R.string.read_envelop_zs));
                    return;
                }
                long num3 = new Long(editNumber.getText().toString());
                if (num3 <= 0) {
                    ToastUtils.show(Utils.getContext().getString(R.string.common_zuixiaogoumaishuliangbixudayuling));
                    tvYonghuzuanshi.setText("0" + Utils.getContext().getString(R.string.read_envelop_zs));
                    return;
                }
                // The total is checked before any request: price 10, quantity 5 and balance 40
                // give 50 > 40, so the listener gets 2 and the dialog closes without calling the
                // server.
                String zongPrice = (new Long(price.toString())) * num3 + "";
                if (Long.valueOf(zongPrice) > balance) {
                    listener.OnListener(2);
                    dismiss();
                    return;
                }
                // The quantity goes to the server as the field's text, which the checks above have
                // parsed as positive; the two other string arguments are empty.
                PublicApi.getZaDanDuiHuanComment(type,editNumber.getText().toString(), "", "",
                        new ResponseListener() {
                            @Override
                            public void success(Object object) {
                                listener.OnListener(1);
                                ToastUtils.show(Utils.getContext().getString(R.string.common_goumaichenggong));
                                dismiss();
                            }

                            @Override
                            public void error(String err) {
                                // A failed request only closes the dialog; the listener is not
                                // called.
                                ChuiZiGouMaiDialog.this.dismiss();
                            }

                            @Override
                            public void onCodeError(int code) {
                                super.onCodeError(code);
                                // Code 4001 is reported the same way as a low balance found here;
                                // other codes take no further action in this dialog.
                                if (code == 4001) {
                                    listener.OnListener(2);
                                    dismiss();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Types other than 0, 1 and 2 leave the icon and title as the layout defines them; the order
     * of the cases has no effect.
     */
    private void dealWithType() {
        switch (type) {
            case 0:
                imgIcon.setImageDrawable(getResources().getDrawable(R.drawable.dialog_chuizi));
                tvTitle.setText(Utils.getContext().getString(R.string.golden_hammer));
                break;
            case 2:
                imgIcon.setImageResource(R.drawable.zs_big_hammer);
                tvTitle.setText(Utils.getContext().getString(R.string.zijin_hammer));
                break;
            case 1:
                imgIcon.setImageDrawable(getResources().getDrawable(R.drawable.silver_big_hammer));
                tvTitle.setText(Utils.getContext().getString(R.string.silver_hammer));
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_goumaichuizi;
    }
}
