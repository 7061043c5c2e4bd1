/*
 * Shows a floating banner with a fixed HTML notice from resources. It appears only on the view's
 * first layout pass after play, and only if that pass comes within two seconds of the call;
 * otherwise onAniEnd is called without showing anything. When isOnClick is true, tapping the text
 * opens the voice chat for the room id carried by the IMbean. Each of the three constructors
 * inflates the layout and binds the views itself rather than chaining.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.text.Html;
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

public class SuspensionCMSRedView extends RelativeLayout {

    @BindView(R.id.tv_cont)
    TextView tvCont;
    @BindView(R.id.rl_mes)
    RelativeLayout rlMes;

    /**
     * Set on the first layout callback after play, so only one banner is ever shown per view
     * instance.
     */
    boolean is_first = false;

    public SuspensionCMSRedView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_suspension_red_guanf, this, true);
        ButterKnife.bind(this);
    }

    public SuspensionCMSRedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_suspension_red_guanf, this, true);
        ButterKnife.bind(this);
    }

    public SuspensionCMSRedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_suspension_red_guanf, this, true);
        ButterKnife.bind(this);
    }

    public void play(AniUtil.OnAniUtilLister onAniUtilLister, IMbean iMbean, boolean isOnClick) {
        final long time = System.currentTimeMillis();
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                SuspensionCMSRedView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!is_first) {
                    is_first = true;
                    // Same two-second cutoff as the other banners: a layout at 2100 ms after the
                    // call ends immediately, while one at 1500 ms shows the notice.
                    if (System.currentTimeMillis() - time > 2 * 1000) {
                        onAniUtilLister.onAniEnd();
                    } else {
                        rlMes.setVisibility(VISIBLE);

                        String notice = getResources().getString(R.string.cms_red_notice);
                        // The resource string is parsed as HTML, so any markup it holds is
                        // rendered in the text view.
                        tvCont.setText(Html.fromHtml(notice));
                        // Without isOnClick no listener is attached and the text is display-only.
                        if (isOnClick) {
                            tvCont.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A room id of 0 means there is no room to open, so the tap is
                                    // ignored.
                                    if (iMbean.getRid() == 0) {
                                        return;
                                    }
                                    // The numeric room id is passed as a string by concatenating
                                    // it with an empty string.
                                    LauncherActivity.goToVoiceChatActivity(rlMes.getContext(), iMbean.getRid() + "", "", null);
                                }
                            });
                        }


                        // The animation starts only after text and visibility are set, and it
                        // receives the caller's listener.
                        AniUtil.gongGaoZD(rlMes, onAniUtilLister);
                    }
                }
            }
        });
    }
}
