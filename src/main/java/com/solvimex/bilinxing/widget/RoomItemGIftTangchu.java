/*
 * Popup row for a gift message: sender name, gift name, gift image, and a running count. setBean
 * stores the message and fills the views. setNUMGift then folds later messages into that count
 * when they match the stored one. The gift image comes from a gift list held by ErBanApp, chosen
 * by the message kind and matched on gift id. setBean must be called before setNUMGift, because
 * the comparison reads the stored bean.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.List;

public class RoomItemGIftTangchu extends LinearLayout {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_gif_name)
    TextView tvGifName;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_num)
    TextView tvNum;
    RoomImMessageBean bean;

    public RoomItemGIftTangchu(Context context) {
        this(context, null);
    }

    public RoomItemGIftTangchu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomItemGIftTangchu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_tanchu_gift, this);
        ButterKnife.bind(this);
    }

    public void setBean(RoomImMessageBean bean) {
        this.bean = bean;
        tvName.setText(bean.getFnn());
        tvNum.setText("x" + bean.getGc());
        // Only the first tu entry is used, so the list must have at least one entry.
        RoomImMessageBean.TuBean tuBean = bean.getTu().get(0);
        tvGifName.setText(tuBean.getNn());
        // The image is cleared first, so if no gift id matches, the previous gift's image does not
        // stay.
        ivGift.setImageResource(R.color.color_00000000);
        // Room-gift and lucky-gift kinds read the list returned for true. Every other kind reads
        // the list returned for false.
        boolean isBlind = bean.getK().equals(RoomManager.K_ROOM_GIFT) || bean.getK().equals(RoomManager.K_LUCKY_GIFT);
        List<GiftListBean.ListBean> list = ErBanApp.instance.getGiftListbean(isBlind).getList();
        for (GiftListBean.ListBean l : list) {
            // gift_id is compared as a string. The loop does not stop at a match, so each matching
            // entry starts a load.
            if (bean.getGid().equals("" + l.getGift_id())) {
                GlideUtil.getInstance().loadImage(getContext(), ivGift, l.getImage());

            }
        }


    }

    public boolean setNUMGift(RoomImMessageBean bean) {
        boolean is = false;
        // Counts merge only when the sender id, the first tu id and the gift id all match.
        if (bean.getFid().equals(this.bean.getFid()) && ("" + bean.getTu().get(0).getId()).equals("" + this.bean.getTu().get(0).getId()) && bean.getGid().equals(this.bean.getGid())) {
            // Both counts are parsed as integers and summed. For example, a stored "3" plus an
            // incoming "2" becomes "5" and shows "x5". A non-numeric count throws
            // NumberFormatException.
            int total = new Integer(bean.getGc()) + new Integer(this.bean.getGc());
            this.bean.setGc("" + total);
            tvNum.setText("x" + this.bean.getGc());
            is = true;
        }
        // true means the incoming message was absorbed into this row. false leaves the row
        // unchanged.
        return is;
    }

    public TextView getTvNum() {
        return tvNum;
    }
}
