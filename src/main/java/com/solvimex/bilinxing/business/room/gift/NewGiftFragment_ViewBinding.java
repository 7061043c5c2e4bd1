/*
 * Binds the pager and the page-dot row of a NewGiftFragment by id, failing with an exception that
 * names the field if either is missing; unbind clears both fields and throws if it has already
 * run.
 */
package com.solvimex.bilinxing.business.room.gift;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class NewGiftFragment_ViewBinding implements Unbinder {
    private NewGiftFragment target;

    public NewGiftFragment_ViewBinding(NewGiftFragment target, View source) {
        this.target = target;

        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewGiftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.ll = null;
    }
}
