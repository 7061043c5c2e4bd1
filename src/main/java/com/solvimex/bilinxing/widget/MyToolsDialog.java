/*
 * Shows one pack item (name, image, owned count, message) in a centered dialog, lets the user
 * choose how many to use, and sends that amount to the server. setUserPackBean must be called
 * before the view is bound, because bindView reads the item at once. setOnClickListener supplies
 * the callback run after a successful use. The chosen amount lives in num and is changed only by
 * the minus and plus buttons.
 */
package com.solvimex.bilinxing.widget;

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
import com.solvimex.bilinxing.bean.UserPackBean;
import com.solvimex.bilinxing.util.GlideUtil;

public class MyToolsDialog extends BaseBottomDialog {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.iv_jian)
    TextView ivJian;
    @BindView(R.id.tv_shinum)
    TextView tvShinum;
    @BindView(R.id.iv_jia)
    TextView ivJia;
    @BindView(R.id.tv_qd)
    TextView tvQd;
    private UserPackBean.UserPackItemBean userPackBean;
    private View.OnClickListener onClickListener;
    /**
     * Amount to use. It starts at 1 and onViewClicked keeps it between 1 and the owned count.
     */
    private int num = 1;

    public MyToolsDialog() {
        this.setGravity(Gravity.CENTER);
    }

    public void setUserPackBean(UserPackBean.UserPackItemBean packBean) {
        this.userPackBean = packBean;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void bindView(View view) {
        tvName.setText(userPackBean.getName() + "");
        GlideUtil.getInstance().loadImage(getContext(), ivGift, userPackBean.getData_image());
        tvNum.setText("x" + userPackBean.getNum());
        tvSign.setText(userPackBean.getMsg());
        tvShinum.setText(num + "");
    }

    @OnClick({R.id.iv_jian, R.id.iv_jia, R.id.tv_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jian:
                // The lower bound is 1, so pressing minus at 1 does nothing.
                if (num <= 1) {
                    return;
                }
                num--;
                tvShinum.setText(num + "");
                // Recolours the pair so the button just pressed shows 0xff13e0a6 and the other
                // shows 0xffd8d8d8.
                ivJian.setTextColor(0xff13e0a6);
                ivJia.setTextColor(0xffd8d8d8);
                break;
            case R.id.iv_jia:
                // The upper bound is the owned count. With getNum() of 3 and num at 1, two presses
                // reach 3 and a third press returns early.
                if (num >= new Integer(userPackBean.getNum())) {
                    return;
                }
                num++;
                tvShinum.setText(num + "");
                ivJia.setTextColor(0xff13e0a6);
                ivJian.setTextColor(0xffd8d8d8);
                break;
            case R.id.tv_qd:
                // The text is resolved before the request, so the callback only uses the stored
                // string.
                final String successMsg = getString(R.string.shiyongchenggong);
                // The amount is sent as a decimal string. On error nothing happens and the dialog
                // stays open for another try.
                PublicApi.getUserPackUse(userPackBean.getUser_pack_id(), num + "", new ResponseListener() {
                    @Override
                    public void success(Object res) {
                        ToastUtils.show(successMsg);
                        // The listener gets a null view, so it must not rely on its argument.
                        onClickListener.onClick(null);
                        // The reply can arrive after the dialog has gone, so dismiss only while it
                        // is still added.
                        if (isAdded())
                            dismiss();
                    }

                    @Override
                    public void error(String res) {

                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_my_tools;
    }
}
