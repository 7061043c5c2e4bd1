/*
 * Uses ButterKnife to bind the chat screen's views into its fields, and sends the nine clickable
 * views to its single onViewClicked handler. The constructor looks up each id under the given root
 * view and, for clickable ones, keeps the view so unbind can detach it later. unbind nulls every
 * field and listener, which is why the screen null-checks tvTime and ivSvga in callbacks that can
 * arrive late.
 */
package com.solvimex.bilinxing.business.onetoone;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.opensource.svgaplayer.SVGAImageView;

public class OneToOneChatActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws instead of clearing twice.
     */
    private OneToOneChatActivity target;

    /**
     * Kept so unbind can remove each listener without looking the ids up again.
     */
    private View tvBzClickView;
    private View tvJbClickView;
    private View ivCloseClickView;
    private View ivGiftClickView;
    private View ivXzClickView;
    private View ivJyClickView;
    private View ivBmClickView;
    private View ivYd1ClickView;
    private View ivYd2ClickView;

    /**
     * Uses the window's decor view as the search root, so the layout must already be set on the
     * activity; otherwise every required lookup fails.
     */
    public OneToOneChatActivity_ViewBinding(OneToOneChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OneToOneChatActivity_ViewBinding(final OneToOneChatActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException when the id is absent; the description
        // names the field and method so the message points at the failing binding.
        view = Utils.findRequiredView(source, R.id.tv_bz, "field 'tvBz' and method 'onViewClicked'");
        // castView checks the found view against TextView and reports the same field name if the
        // type in the layout differs.
        target.tvBz = Utils.castView(view, R.id.tv_bz, "field 'tvBz'", TextView.class);
        tvBzClickView = view;
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
        // double tap reaches onViewClicked once instead of, for example, giving a gift twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jb, "field 'tvJb' and method 'onViewClicked'");
        target.tvJb = Utils.castView(view, R.id.tv_jb, "field 'tvJb'", TextView.class);
        tvJbClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler use the combined find-and-cast call and keep no extra
        // reference.
        target.ivSp = Utils.findRequiredViewAsType(source, R.id.iv_sp, "field 'ivSp'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onViewClicked'");
        target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        ivGiftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
        target.tvGiftSign = Utils.findRequiredViewAsType(source, R.id.tv_gift_sign, "field 'tvGiftSign'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_xz, "field 'ivXz' and method 'onViewClicked'");
        target.ivXz = Utils.castView(view, R.id.iv_xz, "field 'ivXz'", ImageView.class);
        ivXzClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_jy, "field 'ivJy' and method 'onViewClicked'");
        target.ivJy = Utils.castView(view, R.id.iv_jy, "field 'ivJy'", ImageView.class);
        ivJyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bm, "field 'ivBm' and method 'onViewClicked'");
        target.ivBm = Utils.castView(view, R.id.iv_bm, "field 'ivBm'", ImageView.class);
        ivBmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivW = Utils.findRequiredViewAsType(source, R.id.iv_w, "field 'ivW'", ImageView.class);
        target.ivSmr = Utils.findRequiredViewAsType(source, R.id.iv_smr, "field 'ivSmr'", ImageView.class);
        target.tvSmr = Utils.findRequiredViewAsType(source, R.id.tv_smr, "field 'tvSmr'", TextView.class);
        target.tvNu = Utils.findRequiredViewAsType(source, R.id.tv_nu, "field 'tvNu'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.ivSvga = Utils.findRequiredViewAsType(source, R.id.iv_svga, "field 'ivSvga'", SVGAImageView.class);
        // The two guide pages are wired like the other buttons, so onViewClicked handles stepping
        // through the overlay as well.
        view = Utils.findRequiredView(source, R.id.iv_yd_1, "field 'ivYd1' and method 'onViewClicked'");
        target.ivYd1 = Utils.castView(view, R.id.iv_yd_1, "field 'ivYd1'", ImageView.class);
        ivYd1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_yd_2, "field 'ivYd2' and method 'onViewClicked'");
        target.ivYd2 = Utils.castView(view, R.id.iv_yd_2, "field 'ivYd2'", ImageView.class);
        ivYd2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlYd = Utils.findRequiredViewAsType(source, R.id.rl_yd, "field 'rlYd'", RelativeLayout.class);
        target.fra = Utils.findRequiredViewAsType(source, R.id.fra, "field 'fra'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local variable and clears the field before the work, so any
        // repeated call fails fast at the check.
        OneToOneChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code that runs late sees null views; this is what the null checks
        // in doAni, showRemainTime and isRedTime guard against.
        target.tvBz = null;
        target.tvJb = null;
        target.ivClose = null;
        target.ivSp = null;
        target.tvTime = null;
        target.ivGift = null;
        target.tvGiftName = null;
        target.tvGiftSign = null;
        target.ivXz = null;
        target.ll = null;
        target.ivJy = null;
        target.ivBm = null;
        target.ivW = null;
        target.ivSmr = null;
        target.tvSmr = null;
        target.tvNu = null;
        target.rl = null;
        target.ivSvga = null;
        target.ivYd1 = null;
        target.ivYd2 = null;
        target.rlYd = null;
        target.fra = null;

        // Removing the listeners drops the anonymous callbacks that capture the target, so the
        // views no longer reference the activity.
        tvBzClickView.setOnClickListener(null);
        tvBzClickView = null;
        tvJbClickView.setOnClickListener(null);
        tvJbClickView = null;
        ivCloseClickView.setOnClickListener(null);
        ivCloseClickView = null;
        ivGiftClickView.setOnClickListener(null);
        ivGiftClickView = null;
        ivXzClickView.setOnClickListener(null);
        ivXzClickView = null;
        ivJyClickView.setOnClickListener(null);
        ivJyClickView = null;
        ivBmClickView.setOnClickListener(null);
        ivBmClickView = null;
        ivYd1ClickView.setOnClickListener(null);
        ivYd1ClickView = null;
        ivYd2ClickView.setOnClickListener(null);
        ivYd2ClickView = null;
    }
}
