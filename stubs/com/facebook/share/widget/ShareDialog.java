/* Stand-in for the Facebook SDK's ShareDialog (not available here): there is no Facebook app here, so it
   can show nothing; a share shown anyway ends cancelled. */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

public class ShareDialog {
    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public boolean canShow(Object content, Mode mode) {
        return false;
    }

    public void show(Object content, Mode mode) {
        if (callback != null) callback.onCancel();
    }
}
