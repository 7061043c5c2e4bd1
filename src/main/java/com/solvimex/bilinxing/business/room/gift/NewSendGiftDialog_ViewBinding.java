/*
 * Wires four views of a NewSendGiftDialog (tv_recharge, tv_zs, ll_chose, tvLimitRegionShuoming) to
 * its single onViewClicked through debouncing click listeners, without storing any of them in the
 * dialog's fields. Each required lookup throws if its id is absent. The views are held here only
 * so unbind can detach the listeners.
 */
package com.solvimex.bilinxing.business.room.gift;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class NewSendGiftDialog_ViewBinding implements Unbinder {
    private NewSendGiftDialog target;

    private View viewTvRecharge;
    private View viewTvZs;
    private View viewLlChose;
    private View viewTvLimitRegionShuoming;

    public NewSendGiftDialog_ViewBinding(NewSendGiftDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
        viewTvRecharge = view;
        // Clicks on all four views end in the same onViewClicked, so the view passed in is what
        // tells them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zs, "method 'onViewClicked'");
        viewTvZs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chose, "method 'onViewClicked'");
        viewLlChose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLimitRegionShuoming, "method 'onViewClicked'");
        viewTvLimitRegionShuoming = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // No dialog fields were bound, so only the released marker and the listeners need
        // clearing; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners matters because each one captured the constructor's target
        // parameter and would otherwise keep the dialog reachable from its views.
        viewTvRecharge.setOnClickListener(null);
        viewTvRecharge = null;
        viewTvZs.setOnClickListener(null);
        viewTvZs = null;
        viewLlChose.setOnClickListener(null);
        viewLlChose = null;
        viewTvLimitRegionShuoming.setOnClickListener(null);
        viewTvLimitRegionShuoming = null;
    }
}
