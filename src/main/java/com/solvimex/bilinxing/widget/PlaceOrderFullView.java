/*
 * Shows a top banner for an IMbean order message. The view inflates its layout into itself. play
 * waits for the next layout pass and, for type 1 messages, fills avatar, nickname, item name and
 * count. It then wires the tvSee button to the order details screen and hands the view to
 * AniUtil.placeOrderTop together with the caller's end listener. A banner shows at most once per
 * instance.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;

public class PlaceOrderFullView extends ConstraintLayout {
    private ImageView ivAvatar;
    private TextView tvNickName, tvContent, tvNumber;
    private TextView tvSee;
    private View rootView;
    /**
     * Set by the first layout callback that sees a non-null IMbean, even one that arrives too late
     * to show, and never reset.
     */
    private boolean is_first = false;

    public PlaceOrderFullView(Context context) {
        super(context);
        // In the layout editor nothing is inflated, so the child view fields stay null there.
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }


    public PlaceOrderFullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }

    public PlaceOrderFullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns the parent, so rootView is this view itself and
        // making it visible shows the whole banner.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_order_new_placeorder_top, this, true);
        ivAvatar = rootView.findViewById(R.id.ivAvatar);
        tvNickName = rootView.findViewById(R.id.tvNickName);
        tvContent = rootView.findViewById(R.id.tvContent);
        tvNumber = rootView.findViewById(R.id.tvNumber);
        tvSee = rootView.findViewById(R.id.tvSee);
    }

    /**
     * Waits for a global layout before showing. The listener removes itself on its first call.
     * is_first is per instance, so after one banner has shown, later play calls do nothing.
     */
    public void play(AniUtil.OnAniUtilLister onAniUtilLister, IMbean iMbean) {
        // Call time, compared inside the callback. If the first layout comes more than 2000 ms
        // later, for example at 2500 ms, the banner is skipped and onAniEnd fires at once.
        long time = System.currentTimeMillis();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A null IMbean or a repeat call returns here without calling onAniEnd.
                if (iMbean == null || is_first) {
                    return;
                }
                is_first = true;
                if (System.currentTimeMillis() - time > 2000) {
                    onAniUtilLister.onAniEnd();
                    return;
                }
                rootView.setVisibility(View.VISIBLE);
                if (iMbean.getType() == 1) {
                    IMbean.ExtraBean extra = iMbean.getExtra();
                    // Avatar and nickname are filled only when both are non-empty; otherwise those
                    // views keep what they showed before.
                    if (extra != null && !TextUtils.isEmpty(extra.getAvatar()) && !TextUtils.isEmpty(extra.getNickname())) {
                        GlideUtil.getInstance().loadCircleImage(getContext(), ivAvatar, iMbean.getExtra().getAvatar());
                        tvNickName.setText(extra.getNickname());
                    }

                    tvContent.setText(tvContent.getContext().getString(R.string.xiadan) + ":" + iMbean.getItem_name());
                    tvNumber.setText("*" + iMbean.getNumber());
                }
                // The listener ignores clicks inside NoDoubleClickUtils' double-click window and
                // messages without an order id.
                tvSee.setOnClickListener(view -> {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    if (TextUtils.isEmpty(iMbean.getOrder_id())) {
                        return;
                    }
                    LauncherActivity.goToOrdeDetailsActivity(tvSee.getContext(), iMbean.getOrder_id());
                });
                AniUtil.placeOrderTop(rootView, onAniUtilLister);
            }
        });
    }
}
