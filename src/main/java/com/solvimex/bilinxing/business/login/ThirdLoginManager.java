/*
 * Wraps three third-party sign-in SDKs (Google in its One Tap and older sign-in-intent forms, LINE
 * and Facebook) behind one process-wide instance. initThirdLogin must run first with an Activity:
 * it builds the Google clients and request and registers the Facebook callback, and the Google
 * methods later dereference those fields. Each login method only launches the provider's screen.
 * The result comes back to the hosting Activity, which passes Google and LINE intents to the
 * matching getter by request code. It hands Facebook results to the callback manager, whose
 * registered callback passes the access token on to the listener.
 */
package com.solvimex.bilinxing.business.login;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.Arrays;

public class ThirdLoginManager {

    /**
     * Declared volatile so the double-checked locking in getInstance cannot hand another thread a
     * partly constructed instance.
     */
    public volatile static ThirdLoginManager thirdLoginManager;

    public static ThirdLoginManager getInstance() {
        // The unsynchronized first check skips locking once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating one.
        if (thirdLoginManager == null) {
            synchronized (ThirdLoginManager.class) {
                if (thirdLoginManager == null) {
                    thirdLoginManager = new ThirdLoginManager();
                }
            }
        }

        return thirdLoginManager;
    }

    // google -- start
    private SignInClient oneTapClient;
    /**
     * Built once in initThirdLogin and reused for every One Tap attempt.
     */
    private BeginSignInRequest signInRequest;
    /**
     * Request code 2 is shared by googleLogin and loginGoogle, so the result handler cannot tell
     * the two Google flows apart by code alone and must call the getter that matches the flow it
     * started.
     */
    public static final int REQ_ONE_TAP = 2;
    private boolean showOneTapUI = true;
    // google -- end

    // google老版本
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * ApiException:12501
     */
    public static final int GOOGLE_LOGIN_ERRORCODE_12501 = 12501;

    // line
    public static final int LINE_LOGIN_REQUEST_CODE = 4;

    // facebook
    private CallbackManager callbackManager;

    public void initThirdLogin(Activity activity) {
        // google登录
        // old one tap
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.google_server_client_id)).requestEmail()
                .build();
        // Email and an ID token for the server client id from resources are requested, so the
        // returned account carries an ID token issued for that id.
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        // one tap
        oneTapClient = Identity.getSignInClient(activity);
        // Filtering by authorized accounts is off, so One Tap offers every Google account on the
        // device, not just ones that signed in to this app before.
        signInRequest = BeginSignInRequest.builder()
                .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(activity.getString(R.string.google_server_client_id))
                        .setFilterByAuthorizedAccounts(false)
                        .build())
                .build();

        // facebook 登录
        callbackManager = CallbackManager.Factory.create();
        // Results only reach this callback when the Activity forwards its activity results to the
        // manager returned by getFaceBookCallbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        // The listener is read when the result arrives, so one set after login
                        // began still gets the token; with none set the token is dropped.
                        if (facebookLoginResultListener != null) {
                            facebookLoginResultListener.callback(accessToken);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and error only show a toast and never call the listener.
                        ToastUtils.show(Utils.getContext().getString(R.string.logon_actionbar_qx));
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        ToastUtils.show(Utils.getContext().getString(R.string.common_wlcw));
                    }
                });

    }

    // google登录 -- start
    public void googleLogin(Activity activity) {
        // Asks One Tap for a sign-in intent and launches it under REQ_ONE_TAP; the credential
        // comes back through the Activity's result and getGoogleLoginResultNew. The listeners are
        // bound to the activity, so they are dropped if it stops before the task finishes, and
        // each branch stops the loading dialog.
        oneTapClient.beginSignIn(signInRequest)
                .addOnSuccessListener(activity, new OnSuccessListener<BeginSignInResult>() {
                    @Override
                    public void onSuccess(BeginSignInResult result) {
                        LoadingDialog.stop();
                        try {
                            // Launched as an IntentSender because One Tap returns a PendingIntent
                            // rather than a plain Intent; the three zeros pass no fill-in flags,
                            // mask or extra flags.
                            activity.startIntentSenderForResult(
                                    result.getPendingIntent().getIntentSender(), REQ_ONE_TAP,
                                    null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                            ToastUtils.show(Utils.getContext().getString(R.string.common_wlcw));
                        }
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        LoadingDialog.stop();
                        e.printStackTrace();
                        ToastUtils.show(Utils.getContext().getString(R.string.common_wlcw));
                    }
                })
                .addOnCanceledListener(activity, new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        LoadingDialog.stop();
                    }
                })
                .addOnCompleteListener(activity, new OnCompleteListener<BeginSignInResult>() {
                    // Runs after success, failure or cancel alike, so the dialog is stopped here
                    // as well.
                    @Override
                    public void onComplete(@NonNull Task<BeginSignInResult> task) {
                        LoadingDialog.stop();
                    }
                });
    }
    // google登录 -- end

    // 获取google登录结果 -- start
    public SignInCredential getGoogleLoginResultNew(Intent data) {
        // Stays null when parsing the intent throws ApiException, so callers must check for null
        // before reading the credential.
        SignInCredential credential = null;
        try {
            credential = oneTapClient.getSignInCredentialFromIntent(data);
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return credential;
    }
    // 获取google登录结果 -- end

    // google老版本
    public void loginGoogle(Activity activity) {
        // Older flow: launches the GoogleSignInClient's own picker under the same request code 2,
        // and its result is read with getGoogleLoginResultOld.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, REQ_ONE_TAP);
    }

    public GoogleSignInAccount getGoogleLoginResultOld(Intent data) {
        GoogleSignInAccount account = null;
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            // getResult with ApiException.class rethrows the task's failure as ApiException;
            // caught here, it leaves the account null for the caller to check.
            account = task.getResult(ApiException.class);
        } catch (ApiException e) {
            e.printStackTrace();
        }

        return account;
    }

    public void signOutGoogle(Activity activity) {
        // Clears the signed-in Google account, so the next loginGoogle asks for an account again;
        // the completion listener does nothing.
        mGoogleSignInClient.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

            }
        });
    }

    // line登录 -- start
    public void loginLine(Activity activity) {
        // Requests only the PROFILE scope; the result returns with request code 4 and is read
        // through getLineLoginResult.
        Intent loginIntent = LineLoginApi.getLoginIntent(
                activity,
                "YOUR_LINE_CHANNEL_ID",
                new LineAuthenticationParams.Builder()
                        .scopes(Arrays.asList(Scope.PROFILE))
                        .build());
        activity.startActivityForResult(loginIntent, LINE_LOGIN_REQUEST_CODE);
    }

    public LineLoginResult getLineLoginResult(Intent data) {
        // The returned result carries its own response code, so callers check that for success
        // instead of assuming it.
        return LineLoginApi.getLoginResultFromIntent(data);
    }
    // line登录 -- end

    // facebook登录 -- start
    public interface FacebookLoginResultListener {
        /**
         * Called only from the success branch of the callback registered in initThirdLogin.
         */
        public void callback(AccessToken accessToken);
    }

    public FacebookLoginResultListener facebookLoginResultListener;

    public void loginFacebook(Activity activity) {
        // Asks only for the public_profile read permission; the outcome reaches the callback
        // registered in initThirdLogin.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    public void signOutFacebook() {
        // Clears the current Facebook login, so a later loginFacebook asks again.
        LoginManager.getInstance().logOut();
    }

    public CallbackManager getFaceBookCallbackManager() {
        // Null until initThirdLogin runs; the hosting Activity passes its activity results here so
        // the Facebook callback fires.
        return callbackManager;
    }

    public void setFacebookLoginResultListener(FacebookLoginResultListener facebookLoginResultListener) {
        this.facebookLoginResultListener = facebookLoginResultListener;
    }
    // facebook登录 -- end
}
