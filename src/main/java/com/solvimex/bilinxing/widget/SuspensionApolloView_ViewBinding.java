/*
 * Connects SuspensionApolloView's two annotated fields to views found in a source view and clears
 * them again on unbind.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SuspensionApolloView_ViewBinding implements Unbinder {
    private SuspensionApolloView target;

    public SuspensionApolloView_ViewBinding(SuspensionApolloView target) {
        this(target, target);
    }

    /**
     * Looks up each required id in source and assigns it, so tvGgName and rlMes are set as soon as
     * the view constructor binds.
     */
    public SuspensionApolloView_ViewBinding(SuspensionApolloView target, View source) {
        this.target = target;

        target.tvGgName = Utils.findRequiredViewAsType(source, R.id.tv_gg_name, "field 'tvGgName'", TextView.class);
        target.rlMes = Utils.findRequiredViewAsType(source, R.id.rl_mes, "field 'rlMes'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SuspensionApolloView target = this.target;
        // A second unbind throws, because target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGgName = null;
        target.rlMes = null;
    }
}
