/*
 * Shows a floating PK notice for two rooms from an IMbean. play waits for the first layout pass,
 * sets the two room names and picks a background and texts by message type. It can optionally make
 * tvQwg open the first room, and it hands the container to AniUtil.gongGaoZD with the caller's
 * listener. The layout listener removes itself, and is_first limits the fill to one pass. A layout
 * more than 2000 ms after play skips the notice and reports onAniEnd at once.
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

public class SuspensionPKView extends RelativeLayout {
    @BindView(R.id.tv_name_a)
    TextView tvNameA;
    @BindView(R.id.tv_name_b)
    TextView tvNameB;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_mes)
    RelativeLayout rlMes;
    @BindView(R.id.tv_qwg)
    TextView tvQwg;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    /**
     * The layout listener is removed on its first call. This flag limits filling and animating to
     * the first layout pass.
     */
    boolean is_first = false;

    public SuspensionPKView(Context context) {
        this(context, null);
    }

    public SuspensionPKView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuspensionPKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates view_pk_xuanfu into this view, so ButterKnife.bind(this) can find the six ids.
        LayoutInflater.from(context).inflate(R.layout.view_pk_xuanfu, this, true);
        ButterKnife.bind(this);
    }

    public void play(final AniUtil.OnAniUtilLister onAniUtilLister, final IMbean iMbean, final boolean isOnClick) {
        final long time = System.currentTimeMillis();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (!is_first) {
                    is_first = true;
                    if (System.currentTimeMillis() - time > 2000) {
                        onAniUtilLister.onAniEnd();
                        return;
                    }
                    rlMes.setVisibility(View.VISIBLE);
                    if (isOnClick) {
                        tvQwg.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToVoiceChatActivity(rlMes.getContext(), iMbean.getFirst_room_id(), "", null);
                            }
                        });
                        tvQwg.setVisibility(VISIBLE);
                    }
                    // The type decides tvQwg's final visibility after the click setup above. Types
                    // 1 and 2 make it visible even when isOnClick is false, and then it has no
                    // listener. Type 3 hides it with GONE even when isOnClick set it up; for
                    // example, isOnClick true with type 3 leaves a listener on a hidden view. Any
                    // other type keeps the layout's background and texts.
                    switch (iMbean.getType()) {
                        case 1:
                            rlMes.setBackgroundResource(R.drawable.pk_pp_ks);
                            tvQwg.setVisibility(VISIBLE);
                            break;
                        case 2:
                            rlMes.setBackgroundResource(R.drawable.pk_pp_sl);
                            // Types 2 and 3 rewrite both tvType2 and tvType, while type 1 leaves
                            // them as the layout sets them.
                            tvType2.setText(getContext().getString(R.string.zaiyu));
                            tvType.setText(getContext().getString(R.string.depkzhongdahuoquans));
                            tvQwg.setVisibility(VISIBLE);
                            break;
                        case 3:
                            rlMes.setBackgroundResource(R.drawable.pk_pp_sb);
                            tvType2.setText(getContext().getString(R.string.jujuele));
                            tvType.setText(getContext().getString(R.string.depkyaoqingluohuangertao));
                            tvQwg.setVisibility(GONE);
                            break;
                    }
                    tvNameA.setText(iMbean.getFirst_room_name());
                    tvNameB.setText(iMbean.getSecond_room_name());
                    AniUtil.gongGaoZD(rlMes, onAniUtilLister);
                }
            }
        });
    }
}
