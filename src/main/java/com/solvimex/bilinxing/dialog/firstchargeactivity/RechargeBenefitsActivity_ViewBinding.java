/*
 * Butter Knife binding for RechargeBenefitsActivity. It looks up the RecyclerView, either under a
 * given root view or under the window's decor view, and nulls the field on unbind.
 */
package com.solvimex.bilinxing.dialog.firstchargeactivity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RechargeBenefitsActivity_ViewBinding implements Unbinder {
    private RechargeBenefitsActivity target;

    public RechargeBenefitsActivity_ViewBinding(RechargeBenefitsActivity target) {
        // The one-argument form searches the whole window, so it has to run after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public RechargeBenefitsActivity_ViewBinding(RechargeBenefitsActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks rvContent or the view is not a RecyclerView.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RechargeBenefitsActivity target = this.target;
        // A second unbind throws instead of clearing the field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
    }
}
