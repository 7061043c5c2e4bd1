/*
 * Binds RoomDetailDialog's views. The constructor stores the ViewPager and the three title
 * TextViews in the dialog's fields and routes clicks on each title to onViewClicked, which picks a
 * page by view id. bindView and change read these fields, so they are null until this constructor
 * has run and again after unbind.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomDetailDialog_ViewBinding implements Unbinder {
    private RoomDetailDialog target;

    private View tvTitle1View;
    private View tvTitle2View;
    private View tvTitle3View;

    public RoomDetailDialog_ViewBinding(final RoomDetailDialog target, View source) {
        this.target = target;

        View view;
        // The ViewPager has no click handler, so it is found and cast in one step; a missing id or
        // a wrong view type throws here.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // Each title is both a field and a click source, so the found view is cast for the field
        // and also kept in tvTitle1View for unbind.
        view = Utils.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1' and method 'onViewClicked'");
        target.tvTitle1 = Utils.castView(view, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        tvTitle1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2' and method 'onViewClicked'");
        target.tvTitle2 = Utils.castView(view, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        tvTitle2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3' and method 'onViewClicked'");
        target.tvTitle3 = Utils.castView(view, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
        tvTitle3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RoomDetailDialog target = this.target;
        // A null target marks the bindings as cleared, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.tvTitle3 = null;

        // The listeners are detached so the title views no longer reach the dialog.
        tvTitle1View.setOnClickListener(null);
        tvTitle1View = null;
        tvTitle2View.setOnClickListener(null);
        tvTitle2View = null;
        tvTitle3View.setOnClickListener(null);
        tvTitle3View = null;
    }
}
