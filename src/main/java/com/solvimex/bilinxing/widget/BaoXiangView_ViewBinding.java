/*
 * ButterKnife view binding for BaoXiangView. Its constructor finds the two RecyclerViews and the
 * SVGA view by id and writes them into the view's package-private fields, and it throws if any
 * view is missing or of the wrong type. unbind nulls those fields.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.opensource.svgaplayer.SVGAImageView;

public class BaoXiangView_ViewBinding implements Unbinder {
    private BaoXiangView target;

    public BaoXiangView_ViewBinding(BaoXiangView target) {
        // The view itself is the root searched; ButterKnife.bind(this) in the view's constructor
        // reaches this path.
        this(target, target);
    }

    public BaoXiangView_ViewBinding(BaoXiangView target, View source) {
        this.target = target;

        target.rlv1 = Utils.findRequiredViewAsType(source, R.id.rlv_1, "field 'rlv1'", RecyclerView.class);
        target.rlv2 = Utils.findRequiredViewAsType(source, R.id.rlv_2, "field 'rlv2'", RecyclerView.class);
        target.ivBx = Utils.findRequiredViewAsType(source, R.id.iv_bx, "field 'ivBx'", SVGAImageView.class);
    }

    @Override
    public void unbind() {
        BaoXiangView target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv1 = null;
        target.rlv2 = null;
        target.ivBx = null;
    }
}
