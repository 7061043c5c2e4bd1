/*
 * Shows a floating gift banner for one IMbean: a name, a second text, the gift with its count, and
 * an optional icon that opens the message's voice room. play() waits for the view's first global
 * layout and skips the banner if that comes more than 2000 ms after the call. Otherwise it fills
 * rlGonggao and passes it, ivGt and the caller's callback to AniUtil.gongGao. The is_first flag
 * keeps that work to one run per instance.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.im.IMbean;

public class SuspensionView extends RelativeLayout {

    @BindView(R.id.iv_gt)
    ImageView ivGt;
    @BindView(R.id.tv_gg_name)
    TextView tvGgName;
    @BindView(R.id.tv_gif_name)
    TextView tvGifName;
    @BindView(R.id.tv_gif_name_num)
    TextView tvGifNameNum;
    @BindView(R.id.rl_gonggao)
    RelativeLayout rlGonggao;
    @BindView(R.id.iv_qw)
    ImageView tvQw;

    /**
     * The shorter constructors chain to the three-argument one, so inflating and binding happen in
     * one place.
     */
    public SuspensionView(Context context) {
        this(context, null);
    }

    public SuspensionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuspensionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_gift_xuanfu, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Becomes true on the first layout callback, so the banner fills and animates at most once per
     * instance.
     */
    boolean is_first = false;

    public void play(final AniUtil.OnAniUtilLister onAniUtilLister, final IMbean iMbean, final boolean isOnClick) {
        final long time = System.currentTimeMillis();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!is_first) {

                    is_first = true;

                    // Same 2000 ms cut-off: with play() at 0 ms and the first layout at 2100 ms,
                    // the callback ends at once and nothing is shown.
                    if (System.currentTimeMillis() - time > 2000) {
                        onAniUtilLister.onAniEnd();
                        return;
                    }

                    rlGonggao.setVisibility(VISIBLE);
                    tvGgName.setText(iMbean.getNn());
                    tvGifName.setText(iMbean.getRn());
                    // Joins gift and count with a star, so gift Rose and count 3 read Rose*3.
                    tvGifNameNum.setText(iMbean.getGn() + "*" + iMbean.getGnum());
                    // The icon is hidden first and shown only when isOnClick is true, so without
                    // it the banner offers no way into the room.
                    tvQw.setVisibility(GONE);
                    if (isOnClick) {
                        tvQw.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This opens the room without checking whether the user is already
                                // in it, as the red banner does.
                                LauncherActivity.goToVoiceChatActivity(rlGonggao.getContext(), "" + iMbean.getRid(), "", null);
                            }
                        });
                        tvQw.setVisibility(VISIBLE);
                    }
                    AniUtil.gongGao(rlGonggao, ivGt, onAniUtilLister);
                }
            }
        });
    }

}
