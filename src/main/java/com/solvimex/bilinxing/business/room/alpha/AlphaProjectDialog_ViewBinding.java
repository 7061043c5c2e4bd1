/*
 * Connects AlphaProjectDialog to its layout. The constructor looks up each required view, stores
 * twelve of them into the dialog's fields and attaches a listener to six clickable views. Each
 * listener forwards the tapped view to onViewClicked(View), which switches on its id. unbind()
 * clears those fields and listeners, and it must be called at most once.
 */
package com.solvimex.bilinxing.business.room.alpha;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.opensource.svgaplayer.SVGAImageView;

public class AlphaProjectDialog_ViewBinding implements Unbinder {
    private AlphaProjectDialog target;

    /**
     * These six references exist only so unbind() can remove the listeners. The dialog itself
     * keeps no field for the close button.
     */
    private View view7f0904b8;
    private View view7f0904b9;
    private View view7f0904ba;
    private View view7f0905b4;
    private View view7f0904d7;
    private View view7f0904d2;

    /**
     * A lookup throws as soon as any listed id is missing from source, and fields are assigned in
     * order until then.
     */
    public AlphaProjectDialog_ViewBinding(AlphaProjectDialog target, View source) {
        this.target = target;

        View view;
        target.ivSvgaBg = Utils.findRequiredViewAsType(source, R.id.iv_svga_bg, "field 'ivSvgaBg'", SVGAImageView.class);
        target.tvBallNum = Utils.findRequiredViewAsType(source, R.id.tv_ball_num, "field 'tvBallNum'", TextView.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
        // For views that are both a field and a click target, the view is found once. It is then
        // cast for the field and reused for the listener, so the two always refer to the same
        // object.
        view = Utils.findRequiredView(source, R.id.iv_buy1, "field 'ivBuy1' and method 'onViewClicked'");
        target.ivBuy1 = Utils.castView(view, R.id.iv_buy1, "field 'ivBuy1'", ImageView.class);
        view7f0904b8 = view;
        // The debouncing listener filters rapid repeated taps, so a double tap on a buy button
        // does not normally send two purchase requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_buy2, "field 'ivBuy2' and method 'onViewClicked'");
        target.ivBuy2 = Utils.castView(view, R.id.iv_buy2, "field 'ivBuy2'", ImageView.class);
        view7f0904b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_buy3, "field 'ivBuy3' and method 'onViewClicked'");
        target.ivBuy3 = Utils.castView(view, R.id.iv_buy3, "field 'ivBuy3'", ImageView.class);
        view7f0904ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivDiamondBg = Utils.findRequiredViewAsType(source, R.id.iv_diamond_bg, "field 'ivDiamondBg'", ImageView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_recharge, "field 'ivRecharge' and method 'onViewClicked'");
        target.ivRecharge = Utils.castView(view, R.id.iv_recharge, "field 'ivRecharge'", ImageView.class);
        view7f0905b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
        target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", SVGAImageView.class);
        view7f0904d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_close is wired for clicks only; no dialog field receives it.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view7f0904d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards the same way, so adding a new button here also needs a
                // matching case in onViewClicked, or the tap is ignored.
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws because target is already null.
     */
    @Override
    public void unbind() {
        AlphaProjectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the dialog's code see null views after unbinding, which the
        // animation callback in the dialog checks for.
        target.ivSvgaBg = null;
        target.tvBallNum = null;
        target.tvPrice1 = null;
        target.ivBuy1 = null;
        target.tvPrice2 = null;
        target.ivBuy2 = null;
        target.tvPrice3 = null;
        target.ivBuy3 = null;
        target.ivDiamondBg = null;
        target.tvBalance = null;
        target.ivRecharge = null;
        target.ivConfirm = null;

        // Removing the listeners drops the anonymous classes' references to the dialog, so the
        // views no longer keep it reachable.
        view7f0904b8.setOnClickListener(null);
        view7f0904b8 = null;
        view7f0904b9.setOnClickListener(null);
        view7f0904b9 = null;
        view7f0904ba.setOnClickListener(null);
        view7f0904ba = null;
        view7f0905b4.setOnClickListener(null);
        view7f0905b4 = null;
        view7f0904d7.setOnClickListener(null);
        view7f0904d7 = null;
        view7f0904d2.setOnClickListener(null);
        view7f0904d2 = null;
    }
}
