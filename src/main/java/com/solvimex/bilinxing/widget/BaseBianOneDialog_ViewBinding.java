/*
 * ButterKnife binding for BaseBianOneDialog. It finds the title and content TextViews, plus the
 * left and right TextViews, which also get click listeners that forward to onViewClicked. The two
 * clickable views are kept so that unbind can detach their listeners as well as null the dialog's
 * fields.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class BaseBianOneDialog_ViewBinding implements Unbinder {
    private BaseBianOneDialog target;

    /**
     * Kept only so that unbind can remove the click listener from the same view.
     */
    private View leftTvView;
    private View rightTvView;

    public BaseBianOneDialog_ViewBinding(BaseBianOneDialog target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        View view;
        // Looked up as a plain View first, so the same reference can be cast for the field and
        // used for the listener.
        view = Utils.findRequiredView(source, R.id.left_tv, "field 'leftTv' and method 'onViewClicked'");
        target.leftTv = Utils.castView(view, R.id.left_tv, "field 'leftTv'", TextView.class);
        leftTvView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and clicks are re-enabled on the main thread, so a double tap gives a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
        target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
        rightTvView = view;
        // Same debounced forwarding for the right button; the dialog's switch has no case for its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BaseBianOneDialog target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.contentTv = null;
        target.leftTv = null;
        target.rightTv = null;

        // Detaching the listeners keeps the views from calling into the dialog after unbind.
        leftTvView.setOnClickListener(null);
        leftTvView = null;
        rightTvView.setOnClickListener(null);
        rightTvView = null;
    }
}
