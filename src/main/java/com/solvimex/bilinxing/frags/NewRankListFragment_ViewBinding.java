/*
 * Connects NewRankListFragment's view fields and tap handler to the inflated layout, and later
 * removes that connection. The constructor looks up each required view in source, casts it and
 * stores it on the target. For the five tab TextViews it also keeps its own reference and installs
 * a click listener that forwards to onViewClicked. unbind clears the target's fields and those
 * listeners, and can succeed only once per binding.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class NewRankListFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is what marks the binding as
     * already cleared.
     */
    private NewRankListFragment target;

    /**
     * These are kept here so unbind can still remove each click listener after the target's fields
     * have been nulled.
     */
    private View view7f090e0a;
    private View view7f090e0c;
    private View view7f090e0b;
    private View view7f090e0f;
    private View view7f090e0d;

    public NewRankListFragment_ViewBinding(final NewRankListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_fhbd_fh, "field 'tvFhbdFh' and method 'onViewClicked'");
        target.tvFhbdFh = (TextView) Utils.castView(view, R.id.tv_fhbd_fh, "field 'tvFhbdFh'", TextView.class);
        view7f090e0a = view;
        // The debouncing listener filters out repeated taps arriving in quick succession before
        // calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fhbd_ml, "field 'tvFhbdMl' and method 'onViewClicked'");
        target.tvFhbdMl = (TextView) Utils.castView(view, R.id.tv_fhbd_ml, "field 'tvFhbdMl'", TextView.class);
        view7f090e0c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fhbd_fj, "field 'tvFhbdFj' and method 'onViewClicked'");
        target.tvFhbdFj = (TextView) Utils.castView(view, R.id.tv_fhbd_fj, "field 'tvFhbdFj'", TextView.class);
        view7f090e0b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fhbd_sw, "field 'tvFhbdSw' and method 'onViewClicked'");
        target.tvFhbdSw = (TextView) Utils.castView(view, R.id.tv_fhbd_sw, "field 'tvFhbdSw'", TextView.class);
        view7f090e0f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fhbd_mr, "field 'tvFhbdMr' and method 'onViewClicked'");
        target.tvFhbdMr = (TextView) Utils.castView(view, R.id.tv_fhbd_mr, "field 'tvFhbdMr'", TextView.class);
        view7f090e0d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // titBar and viewpagers get no listener, so no extra reference is kept for them.
        target.titBar = Utils.findRequiredViewAsType(source, R.id.tit_bar, "field 'titBar'", LinearLayout.class
        );
        target.viewpagers = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpagers'", ViewPager.class
        );
    }

    @Override
    public void unbind() {
        NewRankListFragment target = this.target;
        // A second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call hits the check above.
        this.target = null;

        target.tvFhbdFh = null;
        target.tvFhbdMl = null;
        target.tvFhbdFj = null;
        target.tvFhbdSw = null;
        target.tvFhbdMr = null;
        target.titBar = null;
        target.viewpagers = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the fragment reachable.
        view7f090e0a.setOnClickListener(null);
        view7f090e0a = null;
        view7f090e0c.setOnClickListener(null);
        view7f090e0c = null;
        view7f090e0b.setOnClickListener(null);
        view7f090e0b = null;
        view7f090e0f.setOnClickListener(null);
        view7f090e0f = null;
        view7f090e0d.setOnClickListener(null);
        view7f090e0d = null;
    }
}
