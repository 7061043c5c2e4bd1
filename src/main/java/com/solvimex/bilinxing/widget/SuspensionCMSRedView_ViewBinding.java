/*
 * Connects SuspensionCMSRedView's tvCont and rlMes fields to views found in a source view, and
 * nulls them on unbind.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SuspensionCMSRedView_ViewBinding implements Unbinder {
    private SuspensionCMSRedView target;

    public SuspensionCMSRedView_ViewBinding(SuspensionCMSRedView target) {
        this(target, target);
    }

    /**
     * Both ids are required lookups, so the banner layout must contain tv_cont and rl_mes.
     */
    public SuspensionCMSRedView_ViewBinding(SuspensionCMSRedView target, View source) {
        this.target = target;

        target.tvCont = Utils.findRequiredViewAsType(source, R.id.tv_cont, "field 'tvCont'", TextView.class);
        target.rlMes = Utils.findRequiredViewAsType(source, R.id.rl_mes, "field 'rlMes'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SuspensionCMSRedView target = this.target;
        // Guards against unbinding twice, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCont = null;
        target.rlMes = null;
    }
}
