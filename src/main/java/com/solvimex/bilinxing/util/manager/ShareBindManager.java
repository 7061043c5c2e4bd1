/*
 * Runs third-party sign-in and account binding against the app's own backend, reporting each
 * outcome to a ShareCallBack as a short code string. The instance path asks ShareSDK for the
 * WeChat account, keeps its token, openid and refresh token in fields, and hands them to the
 * static loginNext. loginNext saves the openid and platform, sends the login request and branches
 * on the response: it may fill or log in the user through UserManager, or show a dialog for
 * certain server codes. A loading dialog is shown before each request and stopped on most result
 * paths.
 */
package com.solvimex.bilinxing.util.manager;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.api.bean.EBBaseEntity;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.ShareCallBack;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import java.util.HashMap;

/**
 * 单例
 */
public class ShareBindManager {


    /**
     * volatile makes sure a thread that sees a non-null value in getInstance also sees a fully
     * built object.
     */
    public static volatile ShareBindManager shareBindManager;

    /**
     * These four fields are filled by each completed WeChat authorization; among the shown code,
     * only getShareLogin reads them, passing them to loginNext.
     */
    private String openid;
    private String id;
    private String accessToken;
    private String refresh_token;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads from each creating one.
     */
    public static ShareBindManager getInstance() {
        if (shareBindManager == null) {
            synchronized (ShareBindManager.class) {
                if (shareBindManager == null) {
                    shareBindManager = new ShareBindManager();
                }
            }
        }
        return shareBindManager;
    }

    public void getShareBind(Activity activity, String platform, String data, ShareCallBack shareCallBack) {

    }

    /**
     * Reports "1" when binding succeeds and "2" on an error code or a failed request, and only the
     * failure message is toasted; every path stops the loading dialog shown first.
     */
    public static void Bind(Activity activity, String platform, String accessToken, String openid, String refresh_token, String id, ShareCallBack shareCallBack) {
        LoadingDialog.show(activity);
        PublicApi.getUserShareBind(platform, accessToken, openid, refresh_token, id, new ResponseListener() {
            @Override
            public void success(Object data) {
                shareCallBack.Share("1");
                LoadingDialog.stop();
            }

            @Override
            public void onCodeError(int code) {
                shareCallBack.Share("2");
                LoadingDialog.stop();
            }

            @Override
            public void error(String msg) {
                shareCallBack.Share("2");
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * WeChat sign-in: the account's token, openid and refresh token go on to loginNext under the
     * caller's platform name. A cancel or an error only shows a toast.
     */
    public void getShareLogin(Activity activity, FragmentManager fragmentManager, String platform, ShareCallBack shareCallBack) {
        // The listener must be set before showUser, which starts the request whose outcome reaches
        // these callbacks.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                // The refresh token has no getter of its own on PlatformDb, so it is read by its
                // key.
                PlatformDb db = p.getDb();
                accessToken = db.getToken();
                openid = db.getUserId();
                refresh_token = db.get("refresh_token");
                loginNext(activity, fragmentManager, platform, accessToken, openid, refresh_token, shareCallBack);
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                ToastUtils.show(Utils.getContext().getString(R.string.common_wlcw));
            }

            @Override
            public void onCancel(Platform p, int action) {
                ToastUtils.show(Utils.getContext().getString(R.string.logon_actionbar_qx));
            }
        });
        wechat.showUser(null);
    }

    /**
     * Result codes sent to shareCallBack: "1" for an empty response, or for a user with birthday 0
     * and a bound mobile; "4" for birthday 0 without a bound mobile; "3" or "2" after
     * UserManager.login, depending on whether UserManager.is_new is set.
     */
    public static void loginNext(Activity activity, FragmentManager fragmentManager, String platform, String accessToken, String openid, String refresh_token, ShareCallBack shareCallBack) {

        // The openid and platform are stored before the request, so they are kept even if login
        // fails; RegisterSmsActivity binds a phone to this account with them.
        SharedPreferenceUtil.put(activity,"share_data","openid",openid);
        SharedPreferenceUtil.put(activity,"share_data","source",platform);

        LoadingDialog.show(activity);
        // The "1" argument is replaced by "0" in the request repeated from the code 2053 dialog
        // below; the other arguments stay the same.
        PublicApi.getUserLogin(platform, accessToken, openid, refresh_token, "1", "", new ResponseListener() {
            @Override
            public void success(Object data) {

                UserBean loginBean = (UserBean) data;
                if (loginBean == null) {
                    LoadingDialog.stop();
                    shareCallBack.Share("1");
                    return;
                }
                // A birthday of 0 only resets the stored user bean and skips UserManager.login, so
                // this branch never reports "2" or "3".
                if (loginBean.getBirthday() == 0) {
                    UserManager.getInstance().resetUserBean(loginBean, null);
                    LoadingDialog.stop();
                    if (loginBean.isBind_mobile()){
                        shareCallBack.Share("1");
                    }else{
                        shareCallBack.Share("4");
                    }
                } else {
                    // UserManager.is_new is a static flag, read only once login has succeeded.
                    UserManager.getInstance().login(loginBean, new UserManager.UserLoginListener() {
                        @Override
                        public void success(Object data) {
                            LoadingDialog.stop();
                            if (UserManager.is_new) {
                                shareCallBack.Share("3");
                            } else {
                                shareCallBack.Share("2");
                            }
                        }

                        @Override
                        public void error(String msg) {
                            // On a login failure the message is toasted, but shareCallBack is not
                            // called, so the caller gets no result code.
                            ToastUtils.show(msg);
                            LoadingDialog.stop();
                        }
                    });
                }
            }

            @Override
            public void error(String msg) {
                // A failed request only stops the loading dialog, with no toast and no callback.
                LoadingDialog.stop();
            }

            @Override
            public void onCodeError(int code, Object data) {
                super.onCodeError(code, data);

                // For code 2020 the payload is an EBBaseEntity wrapping a UserBean, which supplies
                // how long the ban lasts and when it started.
                if (code == 2020){
                    EBBaseEntity ebBaseEntity = (EBBaseEntity) data;
                    UserBean userBean = (UserBean)ebBaseEntity.getData();

                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    // The forbid time is in seconds and is multiplied by 1000 before being
                    // formatted as a date; for example, 60 becomes the string "60000".
                    baseSystemTitleDialog.setCon(Utils.getContext().getString(R.string.main_my_ndzhyywgybfh)
                            + TimeUtil.formatSecondsto(userBean.getForbid_duration_time()) + "\n"
                            +  TimeUtil.stampToDate((new Long(userBean.getForbid_time()) * 1000) + ""));
                    baseSystemTitleDialog.setyClick(Utils.getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    // The dialog is hosted by the FragmentManager the caller passed in, so the
                    // caller must supply one that can show a dialog.
                    baseSystemTitleDialog.show(fragmentManager);
                }

            }

            @Override
            public void onCodeError(int code) {
                super.onCodeError(code);

                // Code 2053 asks the user to confirm; confirming sends the login again with "0",
                // and cancelling only closes the dialog.
                if (code == 2053) {
                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    baseSystemTitleDialog.setTit(Utils.getContext().getString(R.string.zhuxiaozhanhao));
                    baseSystemTitleDialog.setCon(Utils.getContext().getString(R.string.kekhuizaitianneichulinidezhuxiaoshengqingbingyongjiuqingchusuoyoushuju));
                    baseSystemTitleDialog.setyClick(Utils.getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The anonymous listener captures loginNext's parameters, so the
                            // repeated request uses the same credentials as the first one.
                            PublicApi.getUserLogin(platform, accessToken, openid, refresh_token, "0", "", new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    UserBean loginBean = (UserBean) data;
                                    if (loginBean == null) {
                                        LoadingDialog.stop();
                                        shareCallBack.Share("1");
                                        return;
                                    }

                                        // Unlike the first response, this one goes straight to
                                        // UserManager.login without the birthday check, so it
                                        // reports only "1", "2" or "3".
                                        UserManager.getInstance().login(loginBean, new UserManager.UserLoginListener() {
                                            @Override
                                            public void success(Object data) {
                                                LoadingDialog.stop();
                                                if (UserManager.is_new) {
                                                    shareCallBack.Share("3");
                                                } else {
                                                    shareCallBack.Share("2");
                                                }
                                            }

                                            @Override
                                            public void error(String msg) {
                                                ToastUtils.show(msg);
                                                LoadingDialog.stop();
                                            }
                                        });
                                }

                                @Override
                                public void error(String msg) {
                                    // A failed repeat request shows its message and reports
                                    // nothing to shareCallBack.
                                    ToastUtils.show(msg);
                                }

                                @Override
                                public void onCodeError(int code) {
                                    super.onCodeError(code);
                                    // Of the error codes, only 1, 2005 and 2006 stop the loading
                                    // dialog here.
                                    if (code == 1 || code == 2005 || code == 2006) {
                                        LoadingDialog.stop();
                                    }
                                }
                            });
                            // The dialog closes as soon as the repeat request is sent, before its
                            // response arrives.
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.setzClick(Utils.getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.show(fragmentManager);

                } else {
                    // Error codes other than 2053 just stop the loading dialog, after the
                    // superclass handler has run.
                    LoadingDialog.stop();
                }

            }
        });

    }

    public void unbindw(Activity activity, String s) {
    }
}
