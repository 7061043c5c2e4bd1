/*
 * Shows a floating banner from an IMbean message. play waits for the first layout pass, then fills
 * a background image, an optional left icon, an optional tappable right image and colored marquee
 * text. It then hands the message container to AniUtil.gongGaoZD with the caller's listener. The
 * layout listener removes itself, and is_first keeps the fill to one pass per view. A layout
 * arriving more than 2000 ms after play skips the banner and reports onAniEnd at once.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.marquee.MarqueeTextView;

public class SuspensionFullView extends RelativeLayout {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_z)
    ImageView ivZ;
    @BindView(R.id.iv_y)
    ImageView ivY;
    @BindView(R.id.tv_con)
    MarqueeTextView tvCon;
    @BindView(R.id.rl_mes)
    RelativeLayout rlMes;
    /**
     * Each layout listener removes itself on its first pass. This flag makes sure the banner is
     * filled and animated only once.
     */
    boolean is_first = false;

    public SuspensionFullView(Context context) {
        this(context, null);
    }

    public SuspensionFullView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuspensionFullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view itself (attach true), so ButterKnife.bind(this) finds
        // the ids below through SuspensionFullView_ViewBinding.
        LayoutInflater.from(context).inflate(R.layout.view_suspension_gonggong, this, true);
        ButterKnife.bind(this);
    }

    public void play(final AniUtil.OnAniUtilLister onAniUtilLister, final IMbean iMbean) {
        // Taken at the call and compared with the clock when layout arrives. Example: a layout
        // 2500 ms later gives 2500 > 2000 and ends the banner unshown, while exactly 2000 ms still
        // shows it.
        final long time = System.currentTimeMillis();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A null message returns before is_first is set, so nothing is drawn and onAniEnd
                // is not reported from here.
                if (iMbean==null)
                    return;
                if (!is_first) {
                    is_first = true;
                    if (System.currentTimeMillis() - time > 2000) {
                        onAniUtilLister.onAniEnd();
                        return;
                    }
                    rlMes.setVisibility(View.VISIBLE);
                    if (Utlis.isEmp(iMbean.getIcon_img())) {
                        // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
                        ivZ.setVisibility(INVISIBLE);
                    } else {
                        GlideUtil.getInstance().loadImage(getContext(), ivZ, iMbean.getIcon_img());
                    }
                    GlideUtil.getInstance().loadImage(getContext(), ivBg, iMbean.getBg_img());
                    if (!Utlis.isEmp(iMbean.getAction_img())) {
                        GlideUtil.getInstance().loadImage(getContext(), ivY, iMbean.getAction_img());
                        ivY.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utlis.dealWithAction(getContext(), iMbean.getAction());
                            }
                        });
                        ivY.setVisibility(View.VISIBLE);
                    }else {
                        ivY.setVisibility(INVISIBLE);
                    }
                    // Each non-null entry adds one font span. For example, colors #f00 and #0f0
                    // with words "A" and "B" build <font color=#f00 >A</font><font color=#0f0
                    // >B</font>. Null entries are skipped, and if nothing is built the text view
                    // keeps what it had.
                    if (CommonUtils.hasList(iMbean.getText_float())) {
                        String wz = "";
                        for (IMbean.TextFloatBean kv : iMbean.getText_float()) {
                            if (kv != null) {
                                wz += "<font color=" + kv.getColor() + " >" + kv.getWords() + "</font>";
                            }
                        }
                        if (!TextUtils.isEmpty(wz)) {
                            tvCon.setText(Html.fromHtml(wz));
                            tvCon.setSelected(true);
                        }
                    }

                    AniUtil.gongGaoZD(rlMes, onAniUtilLister);
                }
            }
        });
    }
}
