/*
 * Startup Task run without waiting (needWait is false) that prepares app-wide services. run first
 * publishes device details and a user-agent string to Api. It then installs an HTTP response
 * cache, sets up the SVGA parser with logging off, and last loads the NotoColorEmoji.ttf asset as
 * the emoji font. The static getAppMetaData helper reads one manifest meta-data string and
 * supplies the clientBuild value.
 */
package com.solvimex.bilinxing.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.gavin.asyncstarter.task.Task;
import com.hjq.base.language.MultiLanguage;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.Api;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.ChannelUtil;
import com.solvimex.bilinxing.util.DeviceIdUtil;
import com.solvimex.bilinxing.util.EmojiFontManager;
import com.solvimex.bilinxing.util.EmulatorCheckUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.utils.log.SVGALogger;

import java.io.File;
import java.io.IOException;

public class OtherTask extends Task {
    private Context mContext;

    public OtherTask(Context context) {
        this.mContext = context;
    }

    @Override
    public void run() {
        initDeviceInfo();
        initHC();

        SVGAParser.Companion.shareParser().init(mContext);
        SVGALogger.INSTANCE.setLogEnabled(false);
        // A RuntimeException from loading the emoji font is logged and swallowed, so a missing or
        // bad font does not fail the task.
        try {
            EmojiFontManager.initDeault(mContext.getAssets(), "NotoColorEmoji.ttf");
        } catch (RuntimeException e) {
            Log.d("=======================", "EmojiFontManager initDeault failure");
        }
    }

    @Override
    public boolean needWait() {
        return false;
    }

    /**
     * 初始化设备信息
     */
    public void initDeviceInfo() {
        // Query-string form of key=value pairs joined by '&', e.g.
        // buildModel=X&buildVersion=Y&...; a null FC_BUILD meta-data value is concatenated as the
        // text null.
        Api.setDeviceInfo("buildModel=" + Build.MODEL
                + "&buildVersion=" + Build.VERSION.RELEASE
                + "&systemName=" + "Android"
                + "&deviceId=" + DeviceIdUtil.getDeviceId(mContext)
                + "&deviceName=" + DeviceIdUtil.getDeviceName()
                + "&clientVersion=" + DeviceIdUtil.getAppVersionName(mContext) + "&clientName=" + mContext.getResources().getString(R.string.app_name)
                + "&clientBuild=" + getAppMetaData(mContext, "FC_BUILD") + "&channelValue=" + ChannelUtil.getChannel(mContext));

        // Ten ';'-separated fields: app name, version name, Android, OS release, model, channel,
        // guid, user id ("0" when empty), header language and emulator flag. The string is built
        // from values at call time, so a later change to user_id shows only if this method runs
        // again.
        Api.setDefaultUseragent(mContext.getResources().getString(R.string.app_name)
                + ";" + DeviceIdUtil.getAppVersionName(mContext) + ";" + "Android" + ";" + Build.VERSION.RELEASE + ";" + Build.MODEL
                + ";" + ChannelUtil.getChannel(mContext) + ";" + Api.getGuid() + ";" + (Utlis.isEmp(UserManager.user_id) ? "0" : UserManager.user_id) + ";" + MultiLanguage.getLanguageForHeader(ErBanApp.instance)+ ";" + EmulatorCheckUtil.isEmulator(mContext));
    }

    /**
     * 获取当前App Metadata
     *
     * @param context 上下文
     * @param key     Metadata key
     * @return 当前App Metadata
     */
    public static String getAppMetaData(final Context context, final String key) {
        // Stays null unless a string value is found; it is returned as is for a null context or an
        // empty key.
        String version = null;
        try {
            if (context == null || TextUtils.isEmpty(key)) {
                return version;
            }
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    // Bundle.getString yields null when the key is absent or its value is not
                    // stored as a string.
                    version = appInfo.metaData.getString(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    private void initHC(){
        try {
            File httpCacheDir = new File(mContext.getCacheDir(), "http");
            // 1024*1024*1024 = 1,073,741,824 bytes (1 GiB); the int product fits below
            // Integer.MAX_VALUE before widening to long.
            long httpCacheSize = 1024 * 1024* 1024;
            // On IOException the stack trace is printed and the app runs without this cache.
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
