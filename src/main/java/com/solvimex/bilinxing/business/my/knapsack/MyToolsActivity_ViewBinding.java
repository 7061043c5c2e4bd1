/*
 * Wires two layout views of a MyToolsActivity, R.id.ll_1 and R.id.ll_2, to its onViewClicked
 * handler through ButterKnife's Unbinder contract. The constructor looks up each view, keeps a
 * reference to it and attaches a debouncing click listener. unbind later detaches both listeners
 * and drops the references.
 */
package com.solvimex.bilinxing.business.my.knapsack;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MyToolsActivity_ViewBinding implements Unbinder {
    private MyToolsActivity target;

    private View view332;
    private View view3;

    /**
     * Convenience constructor that searches the activity's whole window, starting from the decor
     * view.
     */
    public MyToolsActivity_ViewBinding(MyToolsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyToolsActivity_ViewBinding(final MyToolsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description names the binding in
        // that error.
        view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
        view332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view332.setOnClickListener(null);
        view332 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
