/*
 * Centred confirmation dialog for a gift order: it shows the target user's avatar, nickname and
 * uid with a question that depends on type. When type is 1, confirming creates the order via
 * getFinanceProxyRecharge with the user's id and number. Any other type completes it via
 * getFinanceProxyOrder with "2" and number. Closing or confirming is routed through onViewClicked.
 */
package com.solvimex.bilinxing.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.GlideUtil;

public class SendZsDialog extends BaseBottomDialog {
    @BindView(R.id.iv_gb)
    ImageView ivGb;
    @BindView(R.id.iv_us)
    ImageView ivUs;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_send_type)
    TextView tvSendType;
    @BindView(R.id.tv_zs_num)
    TextView tvZsNum;
    @BindView(R.id.tv_qd)
    TextView tvQd;
    /**
     * 1 means create a gift order; any other value means complete one. It picks both the text
     * shown and the request sent.
     */
    private int type;
    private UserBean user;
    private String number;
    private ResponseListener listener;
    /**
     * The count shown when type is not 1. Only the five-argument constructor sets it.
     */
    private String zsNumber;

    /**
     * Leaves zsNumber unset, since that field is read only in the non-1 branch.
     */
    public SendZsDialog(int type, UserBean user, String number, ResponseListener listener) {
        this.type = type;
        this.user = user;
        this.number = number;
        this.listener = listener;
        setGravity(Gravity.CENTER);
    }
    public SendZsDialog(int type, UserBean user, String number,String zsNumber, ResponseListener listener) {
        this.type = type;
        this.user = user;
        this.number = number;
        this.zsNumber = zsNumber;
        this.listener = listener;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_send_zs;
    }

    @Override
    public void bindView(View v) {
        // Type 1 shows number in the count line; other types show zsNumber there instead, though
        // the request still sends number.
        if (type == 1) {
            tvSendType.setText("是否生成赠送订单");
            tvZsNum.setText(number + getString(R.string.read_envelop_zs)+"？");
        } else {
            tvZsNum.setText(zsNumber + getString(R.string.read_envelop_zs)+"？");
            tvSendType.setText("是否完成赠送订单");
        }
        GlideUtil.getInstance().loadCircleImage(getContext(), ivUs, user.gethead());
        tvName.setText(user.getNick_name());
        // The uid is shown after a fixed "ID: " prefix.
        tvId.setText("ID: " + user.getUser_uid());
    }

    /**
     * One handler for both views, told apart by view id: the close icon only dismisses, while the
     * confirm text sends the request.
     */
    @OnClick({R.id.iv_gb, R.id.tv_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_gb:
                dismiss();
                break;
            case R.id.tv_qd:
                if (type == 1) {
                    PublicApi.getFinanceProxyRecharge(user.getUser_id(), number, new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            // The outer listener receives null. The dialog closes only on success;
                            // on error it stays open, shows the message and passes it to the listener.
                            listener.success(null);
                            ToastUtils.show("赠送订单已生成");
                            dismiss();
                        }

                        @Override
                        public void error(String msg) {
                            ToastUtils.show(msg);
                            listener.error(msg);
                        }
                    });
                } else {
                    // The first argument is the fixed string "2" and the second is number, not
                    // zsNumber. On success and on error it behaves like the branch above.
                    PublicApi.getFinanceProxyOrder("2",number, new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            listener.success(null);
                            ToastUtils.show("赠送成功");
                            dismiss();
                        }

                        @Override
                        public void error(String msg) {
                            ToastUtils.show(msg);
                            listener.error(msg);
                        }
                    });
                }
                break;
        }
    }
}
