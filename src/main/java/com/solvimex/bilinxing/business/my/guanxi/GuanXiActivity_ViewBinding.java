/*
 * Looks up the MagicIndicator and ViewPager by id under a root view and assigns them to the
 * activity's mid and vp fields. unbind clears them again. The one-argument constructor uses the
 * window's decor view as that root.
 */
package com.solvimex.bilinxing.business.my.guanxi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GuanXiActivity_ViewBinding implements Unbinder {
    private GuanXiActivity target;

    @UiThread
    public GuanXiActivity_ViewBinding(GuanXiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuanXiActivity_ViewBinding(GuanXiActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType casts the found view to the given class. The quoted field name
        // identifies the binding in its error message.
        target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", MagicIndicator.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled. A
        // second unbind throws IllegalStateException.
        GuanXiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mid = null;
        target.vp = null;
    }
}
