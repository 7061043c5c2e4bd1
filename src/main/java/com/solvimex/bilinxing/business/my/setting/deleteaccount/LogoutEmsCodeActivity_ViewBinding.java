/*
 * Binds LogoutEmsCodeActivity's four view fields to its layout and sends taps on tv_phone and
 * tv_djs to onViewClicked through debounced listeners. The two tappable views are kept in fields
 * so unbind can remove their listeners. unbind also nulls every bound field and may run only once.
 */
package com.solvimex.bilinxing.business.my.setting.deleteaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.VerificationCodeView;

public class LogoutEmsCodeActivity_ViewBinding implements Unbinder {
    private LogoutEmsCodeActivity target;

    private View view7f090f16;
    private View view7f090df4;

    public LogoutEmsCodeActivity_ViewBinding(LogoutEmsCodeActivity target) {
        // Uses the activity window's decor view as the lookup root, so the layout must be inflated
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LogoutEmsCodeActivity_ViewBinding(final LogoutEmsCodeActivity target, View source) {
        this.target = target;

        View view;
        // tvYzm and verifySmsCode are only assigned; neither gets a click listener here.
        target.tvYzm = Utils.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
        target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view7f090f16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Setting a click listener makes tvDjs clickable; the activity's countdown later switches
        // that off and on through changge.
        view = Utils.findRequiredView(source, R.id.tv_djs, "field 'tvDjs' and method 'onViewClicked'");
        target.tvDjs = Utils.castView(view, R.id.tv_djs, "field 'tvDjs'", TextView.class);
        view7f090df4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.verifySmsCode = Utils.findRequiredViewAsType(source, R.id.verify_sms_code, "field 'verifySmsCode'", VerificationCodeView.class);
    }

    @Override
    public void unbind() {
        LogoutEmsCodeActivity target = this.target;
        // Throws on a second call, since target is nulled below on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvYzm = null;
        target.tvPhone = null;
        target.tvDjs = null;
        target.verifySmsCode = null;

        // Listeners are removed from the stored views so they no longer hold a reference to the
        // activity.
        view7f090f16.setOnClickListener(null);
        view7f090f16 = null;
        view7f090df4.setOnClickListener(null);
        view7f090df4 = null;
    }
}
