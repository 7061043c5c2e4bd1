/*
 * Shows a floating banner for one incoming IMbean message: a name, a second text, and optionally a
 * button that opens that message's voice room. A caller builds the view, then calls play() once.
 * play() waits for the first global layout and drops the banner if that layout comes more than
 * 2000 ms after the call. Otherwise it fills rlMes and hands it, with the caller's callback, to
 * AniUtil.gongGaoZD.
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
import com.solvimex.bilinxing.manager.room.RoomManager;

public class SuspensionRedView extends RelativeLayout {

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

    public SuspensionRedView(Context context) {
        super(context);
        // Inflating with attachToRoot true makes the layout's views children of this view.
        // ButterKnife.bind needs that on the next line to find them by id; the other two
        // constructors repeat the same pair of steps.
        LayoutInflater.from(context).inflate(R.layout.view_suspension_red, this, true);
        ButterKnife.bind(this);
    }

    public SuspensionRedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_suspension_red, this, true);
        ButterKnife.bind(this);
    }

    public SuspensionRedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_suspension_red, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Makes the layout callback act only once per instance. Each listener removes itself after
     * its first call. A second play() on the same instance shows nothing and never
     * calls onAniEnd.
     */
    boolean is_first = false;

    /**
     * isOnClick decides whether tvQhb gets a click handler at all; with false, no handler is set
     * here.
     */
    public void play(final AniUtil.OnAniUtilLister onAniUtilLister, final IMbean iMbean, final boolean
            isOnClick) {
        final long time = System.currentTimeMillis();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!is_first) {

                    is_first = true;

                    // A stale message is skipped. If play() ran at 1000 ms and the first layout
                    // comes at 3500 ms, the gap of 2500 exceeds 2000, so the callback ends at once
                    // and nothing is shown.
                    if (System.currentTimeMillis() - time > 2000) {
                        onAniUtilLister.onAniEnd();
                        return;
                    }


                    rlMes.setVisibility(VISIBLE);
                    tvGgName.setText(iMbean.getNn());
                    tvGifNameNum.setText(iMbean.getRn());
                    if (isOnClick) {
                        tvQhb.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The room id is compared as a string. With rid 42 and a current
                                // room whose room id is "42", the click does nothing. With a
                                // different id, or with no current room, it opens room 42.
                                if (RoomManager.getInstance().getmRoomBean() == null || !("" + iMbean.getRid())
                                        .equals(RoomManager.getInstance().getmRoomBean().getRoom_id())) {

                                    LauncherActivity.goToVoiceChatActivity(rlMes.getContext(), "" + iMbean.getRid(),
                                            "", null);
                                }
                            }
                        });
                    }

                    // The callback goes into the animation call; on this path the view itself does
                    // not call onAniEnd.
                    AniUtil.gongGaoZD(rlMes, onAniUtilLister);
                }
            }
        });
    }

}
