/*
 * Sends analytics events through one shared instance to AppsFlyer, Firebase Analytics and the
 * app's own server. setAdjustData builds a value map and passes it to setAppsFlyerData, which logs
 * the event with AppsFlyer. firebaseReport logs to Firebase and then, through commonClientReport,
 * sends the same event to the server. That server report adds channel, app version, OS release,
 * device model, language and the current user's ids, with the bundle flattened to a JSON string.
 * Callbacks from AppsFlyer and from the server request are left empty, so callers never learn
 * whether a report arrived.
 */
package com.solvimex.bilinxing.manager;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.base.language.MultiLanguage;
import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.ChannelUtil;
import com.solvimex.bilinxing.util.DeviceIdUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BuryingPointManager {

    public static final String ADJUST_APP_CODE = "YOUR_ADJUST_APP_TOKEN";
    public static final String ADJUST_EVENT_REGISTER = "i83i1n";
    public static final String ADJUST_EVENT_RECHARGE_ENTER = "8eegxe";
    public static final String ADJUST_EVENT_RECHARGE_SUCCESS = "ni01hw";
    public static final String ADJUST_EVENT_PUBLIC_SCREEN = "hkznpk";
    public static final String ADJUST_EVENT_CAT_FISH = "m35xwq";
    public static final String ADJUST_EVENT_ENTER_EGG = "mtep7r";
    public static final String ADJUST_EVENT_CAT_PK = "sko41p";
    public static final String ADJUST_EVENT_ENTER_IM_PRIVATE = "t5itg1";
    public static final String ADJUST_EVENT_ENTER_ROOM = "dm74as";
    public static final String ADJUST_EVENT_UPPER_WHEAT = "vhahww";
    public static final String ADJUST_EVENT_OPEN_GIFT_DIALOG = "x3qn5i";


    private static BuryingPointManager mBuryingPointManager;

    /**
     * The instance is created on the first call. The second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static BuryingPointManager getInstance() {
        if (mBuryingPointManager == null) {
            synchronized (BuryingPointManager.class) {
                if (mBuryingPointManager == null) {
                    mBuryingPointManager = new BuryingPointManager();
                }
            }
        }
        return mBuryingPointManager;
    }

    /**
     * Despite the name, the event goes to AppsFlyer. Only "bibo_app_register" copies a field: a
     * bundle holding bibo_user_id "42" sends {bibo_user_id: "42"}. A missing key puts a null
     * value. Any other event name, or a null bundle, sends an empty map.
     */
    public void setAdjustData(String eventName, Bundle bundle) {
        Map<String, Object> eventValue = new HashMap<>();
        switch (eventName) {
            case "bibo_app_register":
                if (bundle != null) {
                    eventValue.put("bibo_user_id", bundle.getString("bibo_user_id"));
                }
                break;
            default:
                break;
        }
        setAppsFlyerData(eventName, eventValue);
    }

    public void setAppsFlyerData(String eventName, Map<String, Object> eventValue) {
        // Uses the application context from Utils, not one passed by the caller.
        AppsFlyerLib.getInstance().logEvent(Utils.getContext(), eventName, eventValue, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, @androidx.annotation.NonNull String s) {

            }
        });
    }

    /**
     * Firebase logs the event before commonClientReport sets the Firebase user id, so that id is
     * set only after this event is logged.
     */
    public void firebaseReport(Context context, FirebaseAnalytics firebaseAnalytics, String eventName, String eventType, Bundle bundle) {
        firebaseAnalytics.logEvent(eventName, bundle);
        commonClientReport(context, firebaseAnalytics, eventName, eventType, bundle);
    }

    private void commonClientReport(Context context, FirebaseAnalytics firebaseAnalytics, String eventName, String eventType, Bundle bundle) {
        String channelName = ChannelUtil.getChannel(context);
        String versionName = DeviceIdUtil.getAppVersionName(context);
        String systemVersion = Build.VERSION.RELEASE;
        String phoneModel = DeviceIdUtil.getDeviceName();
        String languageType = MultiLanguage.getLanguageForHeader(ErBanApp.instance);
        UserBean userBean = UserManager.getInstance().getUserBean();
        // Without a logged-in user, both ids stay empty strings, and those empty strings go to the
        // server and to setUserId.
        String user_id = "";
        String uid = "";
        if (userBean != null) {
            user_id = userBean.getUser_id();
            uid = userBean.getUser_uid();
        }
        // The uid, not user_id, becomes the Firebase user id.
        firebaseAnalytics.setUserId(uid);
        PublicApi.requestCommonReport(channelName, versionName,
                systemVersion, phoneModel, languageType, user_id, uid, eventName, eventType,
                bundle != null ? getJsonStr(bundle) : "", new ResponseListener() {
                    @Override
                    public void success(Object bean) {

                    }

                    @Override
                    public void error(String error) {

                    }
                });

    }

    /**
     * Each bundle value is converted with JSONObject.wrap, so collections, arrays and maps become
     * JSON structures. A value that wrap cannot convert comes back null, and put with null leaves
     * the key out. For example {room: "12", count: 3} becomes {"room":"12","count":3}.
     */
    private String getJsonStr(Bundle bundle) {
        JSONObject jsonObject = new JSONObject();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            try {
                jsonObject.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (JSONException e) {
                // A value that put rejects throws JSONException here. Only that key is skipped and
                // the loop goes on.
                e.getMessage();
            }
        }
        return jsonObject.toString();
    }
}
