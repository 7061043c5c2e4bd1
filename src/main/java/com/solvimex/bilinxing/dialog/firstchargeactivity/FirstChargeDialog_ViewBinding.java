/*
 * Butter Knife binding for FirstChargeDialog. It binds the receive and close images as fields and
 * sends clicks on both to the dialog's onClick through debouncing listeners. It keeps both views
 * so unbind can remove their listeners and null the fields, and unbind throws if it is called
 * twice.
 */
package com.solvimex.bilinxing.dialog.firstchargeactivity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class FirstChargeDialog_ViewBinding implements Unbinder {
    private FirstChargeDialog target;

    private View view7f090443;
    private View view7f0903d8;

    public FirstChargeDialog_ViewBinding(FirstChargeDialog target, View source) {
        this.target = target;

        View view;
        // A single lookup feeds both the field and the click wiring, and castView throws if the
        // view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.ivReceive, "field 'ivReceive' and method 'onClick'");
        target.ivReceive = Utils.castView(view, R.id.ivReceive, "field 'ivReceive'", ImageView.class);
        view7f090443 = view;
        // Debouncing ignores a repeat tap before the next frame, so the listener callback cannot
        // fire twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        view7f0903d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FirstChargeDialog target = this.target;
        // A second unbind fails here instead of touching the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReceive = null;
        target.ivClose = null;

        // Detaching the listeners stops the views from holding the dialog.
        view7f090443.setOnClickListener(null);
        view7f090443 = null;
        view7f0903d8.setOnClickListener(null);
        view7f0903d8 = null;
    }
}
