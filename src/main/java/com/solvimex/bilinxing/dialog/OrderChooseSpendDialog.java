/*
 * Lets the user choose between two ways of paying for an order, type "1" and type "2", and shows
 * the gift and card details taken from OrderInitBean. chaneg is the only place that sets the type,
 * sets the giftName reported on confirm, and decides which of the two choose markers is visible.
 * bindView calls it first with the constructor's type. Tapping the card area selects "2" and
 * tapping the gift area selects "1". Confirm passes the current type and name to the listener,
 * then dismisses.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.OrderInitBean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.util.GlideUtil;

public class OrderChooseSpendDialog extends BaseBottomDialog {


    @BindView(R.id.view_bg_card)
    View viewBgCard;
    @BindView(R.id.tv_serviec_card_num)
    TextView tvServiecCardNum;
    @BindView(R.id.view_bg_gift)
    View viewBgGift;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.tv_gift_num)
    TextView tvGiftNum;
    @BindView(R.id.view_choose_card)
    View viewChooseCard;
    @BindView(R.id.view_choose_gift)
    View viewChooseGift;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.iv_gift)
    ImageView ivGift;


    private String type;//1 钻石  2 服务卡
    private CompleteListener completeListener;
    /**
     * Name sent with the type on confirm: the gift name for "1", the card's prop name for "2"; it
     * stays null if chaneg has never seen either value.
     */
    private String giftName;
    private OrderInitBean orderInitBean;

    public OrderChooseSpendDialog(String type, OrderInitBean orderInitBean, CompleteListener completeListener) {
        this.type = type;
        this.orderInitBean = orderInitBean;
        this.completeListener = completeListener;
    }

    @Override
    public void bindView(View v) {
        chaneg(type);
        tvCardName.setText(orderInitBean.getProp_name());
        tvServiecCardNum.setText(getString(R.string.card_remain_, orderInitBean.getProp_num()));
        GlideUtil.getInstance().loadImage(ErBanApp.instance, ivCard, orderInitBean.getProp_image());
        tvGiftName.setText(orderInitBean.getGift_name());
        tvGiftNum.setText(getString(R.string.zuanshi_, orderInitBean.getGift_price()));
        GlideUtil.getInstance().loadImage(ErBanApp.instance, ivGift, orderInitBean.getGift_image());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_order_choose_spend;
    }

    @OnClick({R.id.view_bg_card, R.id.view_bg_gift, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_bg_card:
                chaneg("2");
                break;
            case R.id.view_bg_gift:
                chaneg("1");
                break;
            case R.id.tv_confirm:
                // giftName matches type here because chaneg sets both in the same call.
                completeListener.complete(type + "", giftName);
                dismiss();
                break;
        }
    }

    private void chaneg(String type) {
        this.type = type;
        // A type other than "1" or "2" changes neither marker nor giftName, though this.type is
        // still updated; a null type throws NullPointerException in this string switch.
        switch (type) {
            case "1":
                viewChooseCard.setVisibility(View.GONE);
                viewChooseGift.setVisibility(View.VISIBLE);
                giftName = orderInitBean.getGift_name();
                break;
            case "2":
                viewChooseCard.setVisibility(View.VISIBLE);
                viewChooseGift.setVisibility(View.GONE);
                giftName = orderInitBean.getProp_name();
                break;
        }
    }
}
