/*
 * ButterKnife binding for BaseBianjiTitleDialog. It finds the title and content TextViews and the
 * left and right TextViews, and attaches debounced click listeners to the left and right ones that
 * forward to onClick. It also finds lefOrRighgt as an uncast View. Each lookup throws if the id is
 * missing or has the wrong type. unbind nulls every field and detaches the two listeners.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class BaseBianjiTitleDialog_ViewBinding implements Unbinder {
    private BaseBianjiTitleDialog target;

    /**
     * Kept so that unbind can clear the listener on the exact view that received it.
     */
    private View leftTvView;
    private View rightTvView;

    public BaseBianjiTitleDialog_ViewBinding(BaseBianjiTitleDialog target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        View view;
        // The lookup message names both the field and the click method, because this view serves
        // both.
        view = Utils.findRequiredView(source, R.id.left_tv, "field 'leftTv' and method 'onClick'");
        target.leftTv = Utils.castView(view, R.id.left_tv, "field 'leftTv'", TextView.class);
        leftTvView = view;
        // A debounced click ignores repeats until the current click has been handled, so a double
        // tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
        target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
        rightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // A required lookup with no cast, so any View type at that id is accepted.
        target.lefOrRighgt = Utils.findRequiredView(source, R.id.lefOrRighgt, "field 'lefOrRighgt'");
    }

    @Override
    public void unbind() {
        BaseBianjiTitleDialog target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.contentTv = null;
        target.leftTv = null;
        target.rightTv = null;
        target.lefOrRighgt = null;

        // Removing the listeners stops clicks from reaching a dialog whose fields are already
        // null.
        leftTvView.setOnClickListener(null);
        leftTvView = null;
        rightTvView.setOnClickListener(null);
        rightTvView = null;
    }
}
