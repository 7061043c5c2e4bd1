/*
 * Shows a floating banner for an IMbean event in one of two forms, chosen by isLh. One form shows
 * a name and a fixed text. The other also shows the message content and an image loaded through
 * GlideUtil. As in the other floating banners, play() acts on the first global layout only, drops
 * the banner after more than 2000 ms, and then passes rlMes and the callback to AniUtil.gongGaoZD.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.util.GlideUtil;

public class SuspensionZDView extends RelativeLayout {
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_gg_name)
    TextView tvGgName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_gif_name_num)
    TextView tvGifNameNum;
    @BindView(R.id.rl_mes)
    RelativeLayout rlMes;
    @BindView(R.id.ll_wa)
    LinearLayout llWa;

    public SuspensionZDView(Context context) {
        this(context, null);
    }

    public SuspensionZDView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuspensionZDView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_zadan_xuanfu, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Becomes true on the first layout callback; later play() calls on this instance then fill and
     * animate nothing.
     */
    boolean is_first = false;

    public void play(final AniUtil.OnAniUtilLister onAniUtilLister, final IMbean iMbean, final boolean
            isOnClick, final boolean isLh) {
        final long time = System.currentTimeMillis();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // removeGlobalOnLayoutListener is the older name of removeOnGlobalLayoutListener
                // and removes the listener the same way.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (!is_first) {

                    is_first = true;

                    // With play() at 500 ms and the first layout at 2600 ms, the gap of 2100
                    // exceeds 2000, so the callback ends without anything shown.
                    if (System.currentTimeMillis() - time > 2000) {
                        onAniUtilLister.onAniEnd();
                        return;
                    }

                    rlMes.setVisibility(VISIBLE);

                    // With isLh, only the name and the type text are set; tvGifNameNum and ivGift
                    // keep what the layout gave them.
                    if (isLh) {
                        tvGgName.setText(iMbean.getNickname());
                        tvType.setText(R.string.zaifanpaihuodongzhonghuoqulianghao);
                    } else {
                        tvGgName.setText(iMbean.getNickname());
                        tvType.setText(R.string.zaizadangyoulihuodongzachulechaozhiliwu);
                        tvGifNameNum.setText(iMbean.getContent());
                        // Loads the message's image value into ivGift with this view's context.
                        GlideUtil.getInstance().loadImage(getContext(), ivGift, iMbean.getImage());
                    }

                    AniUtil.gongGaoZD(rlMes, onAniUtilLister);
                }
            }
        });
    }
}
