package com.solvimex.bilinxing.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.InstallUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    public volatile static ShareManager shareManager;
    private ShareListener shareListener;
    private Context mContext;

    public static ShareManager getInstance() {
        // The first check avoids locking once the instance exists; the second check, inside the
        // lock, stops two threads from both creating one.
        if(shareManager == null) {
            synchronized (ShareManager.class) {
                if(shareManager == null) {
                    shareManager = new ShareManager();
                }
            }
        }
        return shareManager;
    }

    /**
     * Shares a web page to facebook or line.
     */
    public void shareWebpage(final Context context, int type, final String url, final String description, final String title, final String imageURL, final ShareListener listener) {

        if(type == SharePlatformType.FACEBOOK) {
            if(!InstallUtils.isInstallApp(context, ShareIntentKey.PLATFORM_FACEBOOK)) {
                ToastUtils.show(Utils.getContext().getString(R.string.main_my_nhmyazdsfqqwaz));
                return;
            }
            mContext = context;
            shareListener = listener;
            Intent intent = new Intent(context, BBFacebookActivity.class);
            intent.putExtra(ShareIntentKey.facebooksharetype,"1");
            intent.putExtra(ShareIntentKey.webpageURL, url);
            intent.putExtra(ShareIntentKey.description, description);
            context.startActivity(intent);
        } else if(type == SharePlatformType.LINE) {

            try {

                if(!InstallUtils.isInstallApp(context, ShareIntentKey.PLATFORM_LINE)) {
                    ToastUtils.show(Utils.getContext().getString(R.string.main_my_nhmyazdsfqqwaz));
                    return;
                }

                String urlEncoded = URLEncoder.encode(title + "\n" + description + "\n" + url, "UTF-8");
                String link = "line://msg/text/" + urlEncoded;
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Shares the picture held in Constant.SHARE_BITMAP_BASE64 to facebook or line.
     */
    public void sharePicture(final Context context, int type, ShareListener listener) {
        if(type == SharePlatformType.FACEBOOK) {

            if(!InstallUtils.isInstallApp(context, ShareIntentKey.PLATFORM_FACEBOOK)) {
                ToastUtils.show(Utils.getContext().getString(R.string.main_my_nhmyazdsfqqwaz));
                return;
            }

            mContext = context;
            shareListener = listener;
            Intent intent = new Intent(context, BBFacebookActivity.class);
            intent.putExtra(ShareIntentKey.facebooksharetype,"2");
            context.startActivity(intent);
        } else if(type == SharePlatformType.LINE) {

            if(!InstallUtils.isInstallApp(context, ShareIntentKey.PLATFORM_LINE)) {
                ToastUtils.show(Utils.getContext().getString(R.string.main_my_nhmyazdsfqqwaz));
                return;
            }

            if(!TextUtils.isEmpty(Constant.SHARE_BITMAP_BASE64)) {
                // Saves the decoded bitmap to the media store under the title IMG_ followed by the
                // current time in milliseconds; a null result means the insert failed, and nothing
                // is shared.
                String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), CovertUtil.base64ToBitmap(Constant.SHARE_BITMAP_BASE64), "IMG_"+System.currentTimeMillis(), null);
                if(url == null) {
                    return;
                }
                String filePath = CovertUtil.getFilePathByUri_BELOWAPI11(Uri.parse(url), context);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("line://msg/image/"+filePath));
                context.startActivity(intent);

            }
        }
    }


    /**
     * Read by BBFacebookActivity, in the same package, to report the outcome of the most recent
     * Facebook share.
     */
    protected ShareListener getListener(){
        return shareListener;
    }
    protected Context getContext(){
        return mContext;
    }




    private void doNothing(){
    }


}
