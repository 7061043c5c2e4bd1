/*
 * Keeps the signed-in user as one shared instance plus the static user_id and is_new. The user is
 * stored as JSON in private SharedPreferences so it can be restored on the next start. Every
 * change of user passes through setUser, which refreshes the static fields and connects to IM when
 * the user has a token. initUserBean restores the stored user first and then replaces it with the
 * server's copy; logout clears memory and storage and opens the login screen.
 */
package com.solvimex.bilinxing.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.bean.GuardCacheBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.listener.CompleteListener;

import java.util.ArrayList;

import io.rong.imkit.RongIM;

/**
 * 描 述： 当前登录用户；保存在本地，启动时恢复
 */
public class UserManager {

    /**
     * Mirrors the id of userBean; it is "" when no user is set.
     */
    public static String user_id = "";
    /** 还没填个人资料（生日为 0） */
    public static boolean is_new;

    private static final String PREFS = "user_manager";
    private static final String KEY_USER = "user_bean";
    /** 登录页 */
    private static final String LOGIN_ACTIVITY = "com.solvimex.bilinxing.business.login.LoginActivityNew";
    /**
     * Created lazily, under the class lock, in getInstance.
     */
    private static UserManager instance;

    public UserBean userBean = new UserBean();
    private ArrayList<GuardCacheBean> guardCacheBean = new ArrayList<>();

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * An empty user_id never matches, so with no user set this returns false even when the host id
     * is also empty.
     */
    public boolean isOwnRoom(String hostUserId) {
        return !TextUtils.isEmpty(user_id) && user_id.equals(hostUserId);
    }

    /**
     * 登录成功后保存用户
     */
    public void login(UserBean bean, UserLoginListener listener) {
        // Stores the user before notifying. The listener is required and is called at once with
        // the same bean.
        resetUserBean(bean, null);
        listener.success(bean);
    }

    /**
     * 换成新的用户资料并保存
     */
    public void resetUserBean(UserBean bean, CompleteListener listener) {
        setUser(bean);
        // apply writes in the background; the in-memory user has already been updated by setUser.
        prefs().edit().putString(KEY_USER, GsonUtil.toJson(bean)).apply();
        if (listener != null) {
            listener.complete();
        }
    }

    /**
     * 恢复保存的用户，再向服务器取最新资料并保存；没有保存的用户时报 error
     *
     * @param refresh true 为自登录（启动、完善资料后），false 为页面刷新当前用户（改资料后、我的页）；都取服务器的
     */
    public void initUserBean(boolean refresh, UserLoginListener listener) {
        String json = prefs().getString(KEY_USER, "");
        // No stored user means nobody is logged in, so the server is not asked.
        if (TextUtils.isEmpty(json)) {
            listener.error("");
            return;
        }
        // The stored copy is set first, so user_id is known for the request and the app has a user
        // while it waits for the answer.
        setUser(GsonUtil.fromJson(json, UserBean.class));
        PublicApi.getUserInfo(user_id, new ResponseListener<UserBean>() {
            @Override
            public void success(UserBean data) {
                // The server's copy replaces both the in-memory user and the stored one.
                resetUserBean(data, null);
                listener.success(data);
            }

            @Override
            public void error(String msg) {
                listener.error(msg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                // A non-success code is reported like any other error, passing on only its
                // message.
                listener.error(msg);
            }
        });
    }

    /**
     * 清掉用户并打开登录页
     */
    public void logout(ResponseListener listener) {
        // IM is logged out before the user is cleared.
        RongIM.getInstance().logout();
        setUser(new UserBean());
        user_id = "";
        guardCacheBean.clear();
        prefs().edit().remove(KEY_USER).apply();
        Context context = Utils.getContext();
        // Started from the application context, so NEW_TASK is needed. CLEAR_TASK removes the
        // earlier screens, so back does not return to them.
        context.startActivity(new Intent().setClassName(context, LOGIN_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        if (listener != null) {
            listener.success(null);
        }
    }

    public ArrayList<GuardCacheBean> getGuardCacheBean() {
        return guardCacheBean;
    }

    public void SetGuardCacheBean(ArrayList<GuardCacheBean> bean) {
        // A null list becomes an empty one, so getGuardCacheBean never returns null. A list that
        // is given is kept as is, so later changes by the caller show up here.
        guardCacheBean = bean == null ? new ArrayList<>() : bean;
    }

    /** 清掉守护缓存 */
    public void setGuardCacheclust() {
        guardCacheBean.clear();
    }

    private void setUser(UserBean bean) {
        userBean = bean;
        user_id = bean.getUser_id() == null ? "" : bean.getUser_id();
        // 用户的 IM token：有 token 就连上 IM，收消息
        ErBanApp.rong_token = bean.getRong_token();
        if (!TextUtils.isEmpty(ErBanApp.rong_token)) {
            // No callback is passed, so the connection result is not observed here.
            RongIM.connect(ErBanApp.rong_token, null);
            RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        }
        // Example: a birthday of 0 marks the user as new; any other value does not.
        is_new = bean.getBirthday() == 0;
    }

    private static SharedPreferences prefs() {
        return Utils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public interface UserLoginListener {
        void success(Object object);

        void error(String msg);
    }
}
