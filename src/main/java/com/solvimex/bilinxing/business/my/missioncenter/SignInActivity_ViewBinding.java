/*
 * Assigns SignInActivity's two layouts, signin_rl and SignIn_rl_bg, to their fields, with the
 * one-argument constructor searching the window's decor view. unbind clears both fields and throws
 * if called a second time.
 */
package com.solvimex.bilinxing.business.my.missioncenter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SignInActivity_ViewBinding implements Unbinder {
    private SignInActivity target;

    public SignInActivity_ViewBinding(SignInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignInActivity_ViewBinding(SignInActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or of another type, so the layout
        // must contain both ids as RelativeLayouts.
        target.signinRl = Utils.findRequiredViewAsType(source, R.id.signin_rl, "field 'signinRl'", RelativeLayout.class);
        target.SignInRlBg = Utils.findRequiredViewAsType(source, R.id.SignIn_rl_bg, "field 'SignInRlBg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signinRl = null;
        target.SignInRlBg = null;
    }
}
