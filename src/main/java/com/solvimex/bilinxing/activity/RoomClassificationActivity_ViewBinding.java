/*
 * Connects RoomClassificationActivity to its layout. It looks up the title strip, the iv_cx image
 * and the pager, assigns them to the activity's fields, and sends taps on iv_cx and iv_zhuye to
 * the activity's onClick. unbind undoes all of this.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RoomClassificationActivity_ViewBinding implements Unbinder {
    private RoomClassificationActivity target;

    private View view7f0904e6;
    private View view7f090661;

    public RoomClassificationActivity_ViewBinding(RoomClassificationActivity target) {
        // Uses the window's decor view as the root in which every view is looked up.
        this(target, target.getWindow().getDecorView());
    }

    public RoomClassificationActivity_ViewBinding(final RoomClassificationActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at once if the id is missing from the layout, rather than
        // leaving the field null.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.iv_cx, "field 'ivCx' and method 'onClick'");
        target.ivCx = Utils.castView(view, R.id.iv_cx, "field 'ivCx'", ImageView.class);
        view7f0904e6 = view;
        // A debouncing listener drops taps that follow too soon after the last one, so a fast
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        // iv_zhuye has no field; it is kept here only so that its listener can be removed in
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_zhuye, "method 'onClick'");
        view7f090661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RoomClassificationActivity target = this.target;
        // The target is cleared first, so a second call to unbind throws instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ivCx = null;
        target.vp = null;

        view7f0904e6.setOnClickListener(null);
        view7f0904e6 = null;
        view7f090661.setOnClickListener(null);
        view7f090661 = null;
    }
}
