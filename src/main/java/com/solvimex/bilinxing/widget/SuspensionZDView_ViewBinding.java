/*
 * Binds the six widget fields of SuspensionZDView to views found by id, and nulls them on unbind.
 * The one-argument constructor uses the view as its own source, which is the form
 * ButterKnife.bind(this) in the view's constructor reaches.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SuspensionZDView_ViewBinding implements Unbinder {
    private SuspensionZDView target;

    public SuspensionZDView_ViewBinding(SuspensionZDView target) {
        this(target, target);
    }

    public SuspensionZDView_ViewBinding(SuspensionZDView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // field name goes into that message.
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.tvGgName = Utils.findRequiredViewAsType(source, R.id.tv_gg_name, "field 'tvGgName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvGifNameNum = Utils.findRequiredViewAsType(source, R.id.tv_gif_name_num, "field 'tvGifNameNum'", TextView.class);
        target.rlMes = Utils.findRequiredViewAsType(source, R.id.rl_mes, "field 'rlMes'", RelativeLayout.class);
        target.llWa = Utils.findRequiredViewAsType(source, R.id.ll_wa, "field 'llWa'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SuspensionZDView target = this.target;
        // Nulling target first makes a second unbind throw rather than clear the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGift = null;
        target.tvGgName = null;
        target.tvType = null;
        target.tvGifNameNum = null;
        target.rlMes = null;
        target.llWa = null;
    }
}
