/*
 * Binds NewBDFragment's three annotated view fields to views found by id in the inflated layout,
 * and unbind clears them again. A required view that is missing or of the wrong type fails through
 * Utils.findRequiredViewAsType at bind time.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @desc: 排行榜
 */
public class NewBDFragment_ViewBinding implements Unbinder {
    private NewBDFragment target;

    public NewBDFragment_ViewBinding(NewBDFragment target, View source) {
        this.target = target;
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        NewBDFragment target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first makes a repeated unbind fail fast, before the view fields are
        // touched.
        this.target = null;
        target.vp = null;
        target.title = null;
        target.titleBar = null;
    }
}
