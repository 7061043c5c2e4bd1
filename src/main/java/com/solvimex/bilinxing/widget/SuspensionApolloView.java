/*
 * Shows a floating banner once per call path. Each play overload waits for the view's next global
 * layout pass. It then either reveals rlMes with a message and hands it to AniUtil.gongGaoZD, or
 * calls onAniEnd directly if that layout came more than two seconds after the call. Both overloads
 * share the bound views but use separate one-time flags.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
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

public class SuspensionApolloView extends RelativeLayout {
    @BindView(R.id.tv_gg_name)
    TextView tvGgName;
    @BindView(R.id.rl_mes)
    RelativeLayout rlMes;

    /**
     * Set by the first layout callback of the IMbean overload. After that, later calls to that
     * overload still register a listener, but it only removes itself.
     */
    boolean is_first = false;
    /**
     * Separate guard for the String overload, so each overload can show the banner once per view
     * instance.
     */
    boolean is_first_restart = false;

    public SuspensionApolloView(Context context) {
        this(context, null);
    }

    public SuspensionApolloView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuspensionApolloView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_zadan_xuanfu_apollo, this, true);
        ButterKnife.bind(this);
    }

    public void play(AniUtil.OnAniUtilLister onAniUtilLister, IMbean iMbean) {
        final long time = System.currentTimeMillis();
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps this to one run, because global layout also
                // fires on every later layout pass.
                SuspensionApolloView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!is_first) {
                    is_first = true;
                    // Time is measured from the play call. A first layout 2500 ms later gives 2500
                    // > 2000, so it skips the banner. A layout at exactly 2000 ms still shows it.
                    if (System.currentTimeMillis() - time > 2 * 1000) {
                        onAniUtilLister.onAniEnd();
                    } else {
                        rlMes.setVisibility(VISIBLE);
                        // Builds the message around fixed text from the sender's nickname, the
                        // count and the gift name.
                        tvGgName.setText("恭喜" + iMbean.getNickname() + "获得" + iMbean.getNum() + "个" + iMbean.getName() + "礼物");
                        AniUtil.gongGaoZD(rlMes, onAniUtilLister);
                    }
                }
            }
        });
    }

    public void play(AniUtil.OnAniUtilLister onAniUtilLister, String des) {
        final long time = System.currentTimeMillis();
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                SuspensionApolloView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!is_first_restart) {
                    is_first_restart = true;
                    if (System.currentTimeMillis() - time > 2 * 1000) {
                        onAniUtilLister.onAniEnd();
                    } else {
                        rlMes.setVisibility(VISIBLE);
                        tvGgName.setText(des);
                        AniUtil.gongGaoZD(rlMes, onAniUtilLister);
                    }
                }
            }
        });
    }
}
