/* Stand-in for the Facebook SDK's LoginManager (not available here): Facebook cannot be reached, so a
   login reports cancel to the registered callback unless a test has set the result to report. */
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static LoginResult testResult;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** For tests only: the result the next logins report (null: cancel). */
    public static void setTestResult(LoginResult result) {
        testResult = result;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback == null) return;
        if (testResult != null) callback.onSuccess(testResult);
        else callback.onCancel();
    }

    public void logOut() {
        testResult = null;
    }
}
