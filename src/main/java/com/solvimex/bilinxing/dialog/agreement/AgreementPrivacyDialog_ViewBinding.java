/*
 * Butter Knife binding for AgreementPrivacyDialog. It looks up the text view and wires both
 * buttons to onViewClicked through debouncing listeners. It keeps the button views so unbind can
 * detach them, and unbind works once and throws on a second call.
 */
package com.solvimex.bilinxing.dialog.agreement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class AgreementPrivacyDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses the null as its already-unbound marker.
     */
    private AgreementPrivacyDialog target;

    private View view7f090d8b;
    private View view7f090276;

    public AgreementPrivacyDialog_ViewBinding(AgreementPrivacyDialog target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if the layout lacks the id or the view has a different
        // type, so a layout mismatch fails at bind time.
        target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_button, "method 'onViewClicked'");
        view7f090d8b = view;
        // The debouncing listener drops a repeat click that arrives before the next frame, so a
        // quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_app, "method 'onViewClicked'");
        view7f090276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AgreementPrivacyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.agreementTv = null;

        // Clearing the listeners drops the references from the views back to the dialog.
        view7f090d8b.setOnClickListener(null);
        view7f090d8b = null;
        view7f090276.setOnClickListener(null);
        view7f090276 = null;
    }
}
