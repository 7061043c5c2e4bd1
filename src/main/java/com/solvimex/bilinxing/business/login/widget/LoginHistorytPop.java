/*
 * Popup window whose content is the login-history layout, inflated once when the popup is
 * constructed.
 */
package com.solvimex.bilinxing.business.login.widget;

import android.content.Context;

import com.solvimex.bilinxing.R;

import razerdp.basepopup.BasePopupWindow;

public class LoginHistorytPop extends BasePopupWindow {
    public LoginHistorytPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.pop_login_history));
    }
}
