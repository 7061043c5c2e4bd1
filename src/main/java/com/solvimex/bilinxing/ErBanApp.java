/*
 * Starts the app's libraries and SDKs when the process starts, then serves as a store of state
 * that screens and request callbacks write and read: static fields for values read without the
 * instance, instance fields reached through instance. Server requests fill the caches only on
 * success with non-null data, so failed requests leave the earlier values in place. A main-looper
 * Handler drives both the one-second tick of time listeners and the delayed reset of the
 * floating-banner setting. The lifecycle callbacks keep the activity stack and the last resumed
 * activity current.
 */
package com.solvimex.bilinxing;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.appsflyer.AppsFlyerLib;
import com.hjq.base.language.LanguagePreferencesUtil;
import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.lzx.starrysky.SongInfo;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.ErBanAppTimeListener;
import com.solvimex.bilinxing.base.UIApplication;
import com.solvimex.bilinxing.bean.DownExprBean;
import com.solvimex.bilinxing.bean.GiftDownBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.UserSettingBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.task.InitSdkTask;
import com.solvimex.bilinxing.task.OtherTask;
import com.solvimex.bilinxing.util.ActivityStackManager;
import com.solvimex.bilinxing.util.ChannelUtil;
import com.solvimex.bilinxing.util.LoactionUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.fetchcode.ClipboardUtil;
import com.solvimex.bilinxing.zego.VoicesBinderForegroundService;
import com.solvimex.bilinxing.zego.game.GameSingleton;
import com.tencent.bugly.crashreport.CrashReport;
import tech.sud.mgp.core.ISudListenerInitSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: app-wide state the screens share (init settings, screen size, music, gift and
 * rank caches, the server clock) and the start of IM, clipboard, game SDK and reporters.
 */
public class ErBanApp extends UIApplication implements Application.ActivityLifecycleCallbacks {

    public static ErBanApp instance;
    /**
     * Starts as an empty InitBean, so reads before the init reply arrive get defaults instead of
     * null; a failed request keeps it.
     */
    public static InitBean initBean = new InitBean();
    public static UserSettingBean mUserSettingBean;
    /** 融云 token，登录后写入 */
    public static String rong_token;
    /** 私聊红包手续费比例 */
    public static String serviceCharge;

    public static float winWidth;
    public static float winHeight;
    public static int trendItemImageWidth;
    public static int home_popularity_scroll_width;
    public static int home_popularity_image_width;

    public int statusBarHeight;
    /**
     * Cleared only when that activity is destroyed, not when paused, so it can point at an
     * activity no longer in front.
     */
    public Activity onResumedAcitivity;

    /** 音乐 */
    public SongInfo playIngSong;
    public List<SongInfo> songInfos = new ArrayList<>();
    public boolean isPlaingSong;
    /** 播放模式 -1、0、1 */
    public int mPlayMusicType;

    /** 榜单 */
    public List<WealthRankListBean.ListBean> wealRankList;
    public List<WealthRankListBean.ListBean> charmRankList;
    public List<WealthRankListBean.ListBean> peputRankList;
    public List<WealthRankListBean.ListBean> celeRankList;

    public GiftListBean giftCBDListBean;
    public GiftListBean giftPearListBean;
    public DownExprBean allExprs;
    public List<LevelListBean.ListBean> fansClubLevelList;
    public List<HeartMoShiBean.AnimationLeve> animation_level;

    private String gameID;
    private boolean initSuccessGame;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ErBanAppTimeListener> timeListeners = new ArrayList<>();
    /**
     * The copy lets a listener add or remove listeners inside changTime; the tick re-posts itself
     * only while any listener remains, so removing the last one stops it after one more run.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (ErBanAppTimeListener listener : new ArrayList<>(timeListeners)) {
                listener.changTime();
            }
            if (!timeListeners.isEmpty()) {
                handler.postDelayed(this, 1000);
            }
        }
    };
    private final Runnable floatingBack = new Runnable() {
        @Override
        public void run() {
            // Resets the stored off time to 0 once the delay has passed.
            SharedPreferenceUtil.put(instance, "float_turn_off_time", 0L);
        }
    };

    @Override
    public void onCreate() {
        // Set before super.onCreate so any code run from there on can already reach the instance.
        instance = this;
        super.onCreate();
        Utils.init(this);
        ToastUtils.init(this);
        // Registered here so the stack holds every activity created from the first one on.
        registerActivityLifecycleCallbacks(this);
        ClipboardUtil.INSTANCE.init(this);
        RoogYunIMManager.getInstance().init(this);
        // 启动任务（设备信息、http 缓存、SVGA 解析器、表情字体）
        new InitSdkTask(this).run();
        new OtherTask(this).run();
        // 崩溃上报：渠道 800001 走 Bugly（同 CrashReportUtil），其余走 Firebase Crashlytics
        if ("800001".equals(ChannelUtil.getChannel(this))) {
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        }
        // 事件上报（BuryingPointManager 经 AppsFlyer 发送）
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this);
        // initSuccessGame stays false until the SDK reports success, and returns to false on
        // failure.
        GameSingleton.getInstance().initGameSdk(this, "YOUR_SUD_APP_ID", "YOUR_SUD_APP_KEY", false, new ISudListenerInitSDK() {
            @Override
            public void onSuccess() {
                initSuccessGame = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                initSuccessGame = false;
            }
        });
        // The reply replaces initBean; on error the empty default or earlier value remains.
        PublicApi.getInit(new ResponseListener() {
            @Override
            public void success(Object o) {
                initBean = (InitBean) o;
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    public static String getRong_token() {
        return rong_token;
    }

    /** 当前语言，如 "zh-CN"、"en-US" */
    public String getLanguageType() {
        // The stored tag as is; MultiLanguage treats a null or empty one as the system locale, but
        // this method does not.
        return LanguagePreferencesUtil.getString(this, "language");
    }

    /** 服务器时钟，秒 */
    public long getNowTime() {
        // Comes from the device clock, cut to whole seconds: 12,345,678 ms gives 12,345.
        return System.currentTimeMillis() / 1000;
    }

    public long getTimestampCorrection() {
        return getNowTime();
    }

    public void addTimeListener(ErBanAppTimeListener listener) {
        if (!timeListeners.contains(listener)) {
            timeListeners.add(listener);
        }
        // A listener already present is not added twice; removing the pending tick before posting
        // keeps a single tick chain and restarts the one-second wait at each add.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void removeListener(ErBanAppTimeListener listener) {
        // Does not cancel the tick; the next run stops it if the list is now empty.
        timeListeners.remove(listener);
    }

    /**
     * Floating banners stay off for the given milliseconds (UIActivity reads
     * "float_turn_off_time"); 0 ends the pause now.
     */
    public void turnOffFloatingScreen(long millis) {
        // Any earlier reset is cancelled first, so the last call wins; with millis of 0 or less
        // nothing is scheduled or written.
        handler.removeCallbacks(floatingBack);
        if (millis > 0) {
            handler.postDelayed(floatingBack, millis);
        }
    }

    /** true: 普通礼物（房间礼物消息 20004 读的列表，VoiceChatPKActivity 叫它 is_pt）；false: 珍珠礼物 */
    public GiftListBean getGiftListbean(boolean ordinary) {
        // A missing list yields a new empty bean on each call; it is not stored, so changes to it
        // are lost.
        GiftListBean bean = ordinary ? giftCBDListBean : giftPearListBean;
        if (bean == null) {
            bean = new GiftListBean();
            bean.setList(new ArrayList<>());
        }
        return bean;
    }

    /**
     * Asks the server for the app-wide tables the screens read: the gift lists (names in the room lines), the gifts'
     * animations (VoicesBinderForegroundService.gifts_s; each is handed to BaisAniUtil, whose playAni finds a gift's
     * file by its id), the fan club levels and the wealth and charm levels.
     * The main screen asks when it starts and RoomManager on entering a room.
     */
    public void loadTables() {
        // Each request runs independently; one failing does not affect the others.
        PublicApi.getGiftList("2", null, table(data -> giftCBDListBean = data));
        PublicApi.getGiftPearlList(table(data -> giftPearListBean = data));
        // Replaces gifts_s with the new list and hands each gift to BaisAniUtil again on every
        // reload.
        PublicApi.getGiftDown(table(data -> {
            VoicesBinderForegroundService.gifts_s = data;
            for (GiftDownBean gift : data) {
                BaisAniUtil.getInstance().addGift(gift);
            }
        }));
        // Only the level list inside the reply is kept.
        PublicApi.requestFansClubLevelList(table(data -> fansClubLevelList = data.getList()));
        PublicApi.getWealthRankList(table(data -> wealRankList = data));
        PublicApi.getCharnRankList(table(data -> charmRankList = data));
    }

    /**
     * Wraps a setter as a listener: errors are ignored and null data is skipped, so a failed or
     * empty reply leaves the earlier table.
     */
    private static <T> ResponseListener<T> table(java.util.function.Consumer<T> keep) {
        return new ResponseListener<T>() {
            @Override
            public void success(T data) {
                if (data != null) {
                    keep.accept(data);
                }
            }

            @Override
            public void error(String msg) {
            }
        };
    }

    public GiftListBean.ListBean getGiftInfo(String gid, boolean pearl) {
        // pearl picks the pearl list, else the ordinary one; ids are compared as text, so gift id
        // 15 matches gid "15", and a null gid matches nothing. Returns null when no gift matches
        // or the list is not loaded.
        for (GiftListBean.ListBean gift : getGiftListbean(!pearl).getList()) {
            if (("" + gift.getGift_id()).equals(gid)) {
                return gift;
            }
        }
        return null;
    }

    public String getGameID() {
        return gameID;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }

    public boolean isInitSuccessGame() {
        return initSuccessGame;
    }

    /** 定位，城市写入 ERBanConstant */
    public void getLocation() {
        LoactionUtil.getInstance().getGDLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Only a fix with error code 0 updates ERBanConstant; any other result keeps the
                // previous location.
                if (location != null && location.getErrorCode() == 0) {
                    ERBanConstant.city = location.getCity();
                    ERBanConstant.province = location.getProvince();
                    ERBanConstant.country = location.getCountry();
                    ERBanConstant.lat = location.getLatitude();
                    ERBanConstant.lon = location.getLongitude();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStackManager.getInstance().add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        onResumedAcitivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStackManager.getInstance().remove(activity);
        // Only cleared when the destroyed activity is the one recorded, so a later resumed
        // activity is kept.
        if (onResumedAcitivity == activity) {
            onResumedAcitivity = null;
        }
    }
}
