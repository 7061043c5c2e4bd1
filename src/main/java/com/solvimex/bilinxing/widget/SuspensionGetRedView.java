/*
 * Shows a floating red-packet notice from an IMbean. play waits for the first layout pass, then
 * writes two names from the message and a fixed type string into the layout. It can optionally
 * make the tvQhb text open the message's room, and it passes the container to AniUtil.gongGaoZD
 * with the caller's listener. The layout listener removes itself, and is_first limits the work to
 * one pass. A layout later than 2000 ms after play skips the notice and reports onAniEnd right
 * away.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.im.IMbean;

public class SuspensionGetRedView extends RelativeLayout {
    @BindView(R.id.tv_gg_name)
    TextView tvGgName;
    @BindView(R.id.tv_gif_name_num)
    TextView tvGifNameNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_qhb)
    TextView tvQhb;
    @BindView(R.id.rl_mes)
    RelativeLayout rlMes;
    /**
     * The layout listener removes itself on its first call. This flag limits filling and animating
     * to the first layout pass.
     */
    boolean is_first = false;

    /**
     * All three constructors inflate view_suspension_red into this view and bind the fields the
     * same way.
     */
    public SuspensionGetRedView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_suspension_red, this, true);
        ButterKnife.bind(this);
    }

    public SuspensionGetRedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_suspension_red, this, true);
        ButterKnife.bind(this);
    }

    public SuspensionGetRedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_suspension_red, this, true);
        ButterKnife.bind(this);
    }

    public void play(final AniUtil.OnAniUtilLister onAniUtilLister, final IMbean iMbean, final boolean isOnClick) {
        final long time = System.currentTimeMillis();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeGlobalOnLayoutListener is the older platform name for
                // removeOnGlobalLayoutListener; both drop this listener.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (!is_first) {
                    is_first = true;
                    if (System.currentTimeMillis() - time > 2000) {
                        onAniUtilLister.onAniEnd();
                        return;
                    }
                    rlMes.setVisibility(View.VISIBLE);
                    tvGgName.setText(iMbean.getNn());
                    tvGifNameNum.setText(iMbean.getRn());
                    tvType.setText(R.string.room_get_red);
                    // Without isOnClick no click listener is set, and tvQhb's visibility stays as
                    // the layout defines it.
                    if (isOnClick) {
                        tvQhb.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The room id becomes a String by concatenation with "", so an id
                                // of 42 is passed as "42".
                                LauncherActivity.goToVoiceChatActivity(rlMes.getContext(), iMbean.getRid() + "", "", null);
                            }
                        });

                    }

                    AniUtil.gongGaoZD(rlMes, onAniUtilLister);
                }

            }
        });
    }
}
