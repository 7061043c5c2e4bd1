/*
 * Shows a one-time floating banner announcing a pairing between two users in a room. On the first
 * layout pass after play, it either ends at once (if more than two seconds have passed since the
 * call) or fills tvCont with HTML built from string resources and IMbean values, reveals rlMes,
 * and starts AniUtil.gongGaoZD. The constructors chain down to the three-argument one, which
 * inflates the layout and binds the views.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.im.IMbean;

public class SuspensionCPUpView extends RelativeLayout {

    @BindView(R.id.tv_cont)
    TextView tvCont;
    @BindView(R.id.rl_mes)
    RelativeLayout rlMes;

    /**
     * Flips on the first layout callback. Any later play call on the same instance then shows
     * nothing.
     */
    boolean is_first = false;

    public SuspensionCPUpView(Context context) {
        this(context, null);
    }

    public SuspensionCPUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuspensionCPUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_cpup_xuanfu, this, true);
        ButterKnife.bind(this);
    }


    public void play(AniUtil.OnAniUtilLister onAniUtilLister, IMbean iMbean, boolean flag) {
        final long time = System.currentTimeMillis();
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                SuspensionCPUpView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!is_first) {
                    is_first = true;
                    // Elapsed time is counted from the play call: 3000 ms yields 3000 > 2000 and
                    // goes straight to onAniEnd.
                    if (System.currentTimeMillis() - time > 2 * 1000) {
                        onAniUtilLister.onAniEnd();
                    } else {
                        rlMes.setVisibility(VISIBLE);
                        // Alternates localized fixed strings with three IMbean values, each
                        // wrapped in a font tag with the same color. The third value is also
                        // enclosed in 【】.
                        String text = getResources().getString(R.string.gongxi) +
                                "<font color=#FFF200 >" + iMbean.getN() + "</font>" +
                                getResources().getString(R.string.login_he) +
                                "<font color=#FFF200 >" + iMbean.getCpn() + "</font>" +
                                getResources().getString(R.string.decppeibdjsjhd) +
                                "<font color=#FFF200 >【" + iMbean.getRn() + "】</font>" +
                                getResources().getString(R.string.jiezi);

                        // Html.fromHtml turns the font tags into colored spans rather than showing
                        // them as literal text.
                        tvCont.setText(Html.fromHtml(text));
                        AniUtil.gongGaoZD(rlMes, onAniUtilLister);

                    }
                }
            }
        });
    }
}
