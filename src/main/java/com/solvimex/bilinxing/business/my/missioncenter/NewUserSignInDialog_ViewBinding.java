/*
 * Binds the confirm button of NewUserSignInDialog so that taps reach onViewClicked through
 * ButterKnife's DebouncingOnClickListener, which drops repeat taps arriving before the previous
 * one is handled; unbind removes that listener.
 */
package com.solvimex.bilinxing.business.my.missioncenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class NewUserSignInDialog_ViewBinding implements Unbinder {
    private NewUserSignInDialog target;

    private View confirmView;

    public NewUserSignInDialog_ViewBinding(final NewUserSignInDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewUserSignInDialog target = this.target;
        // A second unbind throws, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
