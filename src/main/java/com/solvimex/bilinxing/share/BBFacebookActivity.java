/*
 * Activity that shows the Facebook share dialog for either a link or a picture, chosen by the
 * facebooksharetype extra: "1" shares a link, "2" shares the picture stored in
 * Constant.SHARE_BITMAP_BASE64. Each share path first creates a callback manager and a share
 * dialog, and onActivityResult forwards results to that manager so the registered callback fires.
 * The callback reports success, cancel or error to ShareManager's current listener and then closes
 * the activity. The dialog is shown only in native mode, when the Facebook app can show the
 * content.
 */
package com.solvimex.bilinxing.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.util.CovertUtil;

public class BBFacebookActivity extends Activity {

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private String description;
    private String webpageURL;
    /**
     * The default "1" is replaced in onCreate by the value of the extra.
     */
    private String shareType ="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Needs the extras bundle; ShareManager sets this key in both of its Facebook share paths
        // before starting the activity.
        shareType = intent.getExtras().getString(ShareIntentKey.facebooksharetype);
        if("1".equals(shareType)){
            webpageURL = intent.getExtras().getString(ShareIntentKey.webpageURL);
            description = intent.getExtras().getString(ShareIntentKey.description);
            shareWebpage(webpageURL, description);
        }else if("2".equals(shareType)){
            // A picture share shows nothing when no base64 image has been stored.
            if(!TextUtils.isEmpty(Constant.SHARE_BITMAP_BASE64)){
                sharePicture(CovertUtil.base64ToBitmap(Constant.SHARE_BITMAP_BASE64));
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog's result must reach the callback manager, otherwise none of the registered
        // callbacks runs.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void registerCallback() {
        // Must run before show(), because the callback is attached to the dialog created here.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                if (ShareManager.getInstance().getListener() != null) {
                    ShareManager.getInstance().getListener().onComplete(SharePlatformType.FACEBOOK);
                }
                finish();
            }

            @Override
            public void onCancel() {
                if(ShareManager.getInstance().getListener() != null) {
                    ShareManager.getInstance().getListener().onCancel(SharePlatformType.FACEBOOK);
                }
                finish();
            }

            @Override
            public void onError(FacebookException error) {
                if(ShareManager.getInstance().getListener() != null) {
                    ShareManager.getInstance().getListener().onFail(SharePlatformType.FACEBOOK, error.getLocalizedMessage());
                }
                finish();
            }
        });
    }

    private void shareWebpage(String webpageURL, String description) {
        registerCallback();

        ShareLinkContent linkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(webpageURL)).build();

        // canShow in native mode is false when the Facebook app cannot handle this content, and
        // then no dialog is shown.
        if (shareDialog.canShow(linkContent, ShareDialog.Mode.NATIVE)) {
            shareDialog.show(linkContent, ShareDialog.Mode.NATIVE);
        }
    }

    private void sharePicture(Bitmap image) {
        registerCallback();

        SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();
        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
        if (shareDialog.canShow(content, ShareDialog.Mode.NATIVE)) {
            shareDialog.show(content, ShareDialog.Mode.NATIVE);
        }
    }


}
