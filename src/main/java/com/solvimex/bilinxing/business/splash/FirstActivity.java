/*
 * Runs the startup screen. On creation it records screen metrics into the app-wide ErBanApp fields
 * and asks for the phone-state permission, plus notifications on Android 13; it then clears cached
 * media folders and starts the user login. The login listener's outcome drives jump, which logs
 * out or routes to profile setup, a deep-link target or the main screen, and finishes this
 * activity in every case. A refused permission leads to a dialog offering the app settings page.
 * isEnterSetting makes onResume re-check the permissions once the user returns from there, then
 * continue or show the dialog again.
 */
package com.solvimex.bilinxing.business.splash;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.JunmpActivity;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.ani.FileUtils;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.helper.nicedialog.BaseNiceDialog;
import com.solvimex.bilinxing.helper.nicedialog.NiceDialog;
import com.solvimex.bilinxing.helper.nicedialog.ViewConvertListener;
import com.solvimex.bilinxing.helper.nicedialog.ViewHolder;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.JumpSettingUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.util.VersionUtil;
import com.solvimex.bilinxing.util.fetchcode.ClipboardUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstActivity extends MyActivity {
    /**
     * Stays -1 unless the login succeeds; jump logs the user out when it is still -1.
     */
    private int dunmpType = -1;
    public static String tid, type, rid;

    public static final int MESSAGE_TYPE_ZERO = 0;
    public static final String IS_FIRST_INIT = "is_first_init";
    public static final String BIAOQ_CON = "biaoq_con";

    private static int numInit = 0;

    private UserManager.UserLoginListener userLoginListener;
    @BindView(R.id.rl_iv)
    RelativeLayout rl_iv;

    /**
     * Static, so once any instance has been created it stays true for the life of the process;
     * onCreate uses it to tell a repeat launch from the first.
     */
    public static boolean is_begain = false;

    public static final int MESSAGE_TYPE_THREE = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A second launch on top of an existing task closes itself
        if (!isTaskRoot() && is_begain) {
            finish();
        }
        is_begain = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public boolean isIntClose() {
        return false;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected void initView() {
        // Begins the permission and login chain; the screen metrics below are recorded in the same
        // call.
        agreeAgreementAfterDoSomething();
        JunmpActivity.isBegin = true;
        ErBanApp.winWidth = getWindowManager().getDefaultDisplay().getWidth();
        ErBanApp.winHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Three columns across the screen minus a 40dp margin. With winWidth 1080 and dip2px
        // returning 120: (1080 - 120) / 3 = 320 pixels.
        ErBanApp.trendItemImageWidth = (int) ((ErBanApp.winWidth - DensityUtil.dip2px(getContext(), 40)) / 3);
        ErBanApp.home_popularity_scroll_width = (int) (ErBanApp.winWidth - DensityUtil.dip2px(getContext(), 38)) / 3;
        // Same three-column split with a 68dp margin. On a 1080-pixel screen with dip2px returning
        // 204: (1080 - 204) / 3 = 292.
        ErBanApp.home_popularity_image_width = (int) (ErBanApp.winWidth - DensityUtil.dip2px(getContext(), 68)) / 3;
        ErBanApp.instance.statusBarHeight = DensityUtil.getStatusBarHeightFix(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isShowAllGift() {
        return false;
    }

    @Override
    protected boolean isShowOrderNewPlaceOrderMsg() {
        return false;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void mainEven(MessageBean msg) {

    }


    @Override
    protected void backgroundEven(MessageBean msg) {
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hands the rl_iv layout to BaisAniUtil on every pause, that is, each time this screen is
        // covered or goes to the background.
        BaisAniUtil.getInstance().setXY(rl_iv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the dialog and listener references here lets them be collected along with the
        // activity.
        if (null != niceDialog) {
            niceDialog = null;
        }
        userLoginListener = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the clipboard each time the screen comes to the foreground.
        ClipboardUtil.INSTANCE.clearClipboard();
        // Set only by the settings dialog's confirm button, so this re-check runs once per trip to
        // the app settings page.
        if (isEnterSetting) {
            // The ternary binds looser than &&. Below Android 13 only READ_PHONE_STATE is checked;
            // on Android 13 both READ_PHONE_STATE and POST_NOTIFICATIONS must be granted.
            if (!VersionUtil.isAndroid13()
                    ? JumpSettingUtil.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    : JumpSettingUtil.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    && JumpSettingUtil.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
                requestData();
            } else {
                // Permissions are still missing, so the dialog appears again. The user can go back
                // to settings or cancel, which closes the activity.
                showJumpSettingDialog(getString(R.string.permission_no_allow_exit), true);
            }
            isEnterSetting = false;
        }
    }

    private NiceDialog niceDialog = null;

    private boolean isEnterSetting = false;

    /**
     * Cancel dismisses the dialog and closes this activity. Confirm opens this app's system
     * details page and sets isEnterSetting for onResume.
     */
    private void showJumpSettingDialog(String contentMsg, boolean isOutCancel) {
        niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.dialog_common_warning).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView tvBiaoti = (TextView) holder.getView(R.id.tvBiaoti);
                tvBiaoti.setText(getString(R.string.permission_dialog_title));
                TextView tvContent = (TextView) holder.getView(R.id.tvContent);
                tvContent.setText(contentMsg);
                TextView tvCancel = (TextView) holder.getView(R.id.tvCancel);
                TextView tvConfirm = (TextView) holder.getView(R.id.tvConfirm);
                tvCancel.setOnClickListener(v -> {
                    dialog.dismiss();
                    finish();
                });
                tvConfirm.setText(getString(R.string.permission_dialog_right_btn_text));
                tvConfirm.setOnClickListener(v -> {
                    dialog.dismiss();
                    JumpSettingUtil.launchAppDetailsSettings(FirstActivity.this);
                    isEnterSetting = true;
                });
            }
        })
                .setWidth(320)
                .setHeight(165)
                .setOutCancel(isOutCancel)
                .setAnimStyle(R.style.DefaultAnimation).show(getSupportFragmentManager());
    }


    private void agreeAgreementAfterDoSomething() {
        requestPermissions();
    }

    private void requestPermissions() {
        String[] permissions;
        if (VersionUtil.isAndroid13()) {
            permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.POST_NOTIFICATIONS,
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
            };
        }
        RxPermissions permission = new RxPermissions(this);
        // RxPermissions emits a single Boolean that is true only if every requested permission was
        // granted.
        permission.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // On Android 13 startup proceeds whatever the result; the check that
                        // requires both permissions happens only in onResume after a settings
                        // visit.
                        if (VersionUtil.isAndroid13()) {
                            requestData();
                        } else {
                            if (aBoolean) {
                                requestData();
                            } else {
                                showJumpSettingDialog(getString(R.string.permission_no_allow_exit), true);
                            }
                        }
                    }
                });
    }


    private void requestData() {
        // Deletes the cached image and video folders on each startup, before login begins.
        FileUtils.delFolder(ERBanConstant.IMAGER_PATH_HOT);
        FileUtils.delFolder(ERBanConstant.IMAGER_PATH_HOT_PEARL);
        FileUtils.delFolder(ERBanConstant.IMAGER_PATH_YUBEI);
        FileUtils.delFolder(ERBanConstant.IMAGER_PATH_ZUOJIA);
        FileUtils.delFolder(ERBanConstant.IMAGER_PATH_LUYING);
        FileUtils.delFolder(ERBanConstant.IMAGER_PATH_OTHER);
        FileUtils.delFolder(ERBanConstant.PATH_VIDEO);

        PublicApi.getRoomLeaveCheck();
        // Clears any room left from a previous run before the login callback routes onward.
        RoomManager.getInstance().setRoomBeanForFirstActivity(null);
        initUserLogin("");
    }


    private boolean isEntryUriScheme() {
        // True when the activity was launched with a data URI.
        return getIntent().getData() != null;
    }

    private void toSchemePage() {
        Uri uri = getIntent().getData();
        String host = uri.getHost();
        String path = uri.getPath();
        // A URI without a host launches nothing; jump still finishes this activity afterwards.
        if (TextUtils.isEmpty(host)) return;
        try {
            // Packs host, path and host-specific query values into a JSON string. For host room
            // with query id=42, the bundle's json value holds host "room", the URI path, and id
            // "42".
            JSONObject addParams = new JSONObject();
            addParams.put("host", host);
            addParams.put("path", path);
            if ("room".equals(host)) {
                String rid = uri.getQueryParameter("id");
                addParams.put("id", rid);
            } else if ("im".equals(host)) {
                String uid = uri.getQueryParameter("id");
                String nickname = uri.getQueryParameter("nickname");
                addParams.put("id", uid);
                addParams.put("nickname", nickname);
            } else if ("user".equals(host)) {
                String uid = uri.getQueryParameter("id");
                addParams.put("id", uid);
            }
            Bundle bundle = new Bundle();
            bundle.putString("json", addParams.toString());
            LauncherActivity.goToMainActivityURIScheme(this, "uriSchemeEntry", bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void jump() {
        // Login failed (dunmpType still -1): the user is logged out and the activity just
        // finishes, with no next screen started here.
        if (dunmpType == -1) {
            UserManager.getInstance().logout(null);
        } else {
            numInit = 0;
            if (UserManager.is_new) {
                //用户未填写个人资料，则需跳到 个人资料界面
                LauncherActivity.goToBasicDataActivity(this);
            } else {
                // Deep links are followed only for users who have completed their profile; a new
                // user goes to basic data setup first.
                if (isEntryUriScheme()) {
                    toSchemePage();
                } else {
                    LauncherActivity.goToMainActivity(this);
                }
            }
        }
        // Every branch ends here, so the splash screen never stays behind the next screen.
        finish();
    }

    private void initUserLogin(String version) {
        // Held in a field so onDestroy can drop it. Both callbacks end in jump, and only success
        // sets dunmpType to 0 first.
        userLoginListener = new UserManager.UserLoginListener() {
            @Override
            public void success(Object o) {
                dunmpType = 0;
                jump();
            }

            @Override
            public void error(String msg) {
                // The error message is shown, then jump takes the logout path because dunmpType is
                // still -1.
                toast(msg);
                jump();
            }
        };
        UserManager.getInstance().initUserBean(true, userLoginListener);
        // The startup analytics event is sent only when the activity has a Firebase Analytics
        // instance.
        if (getFirebaseAnalytics() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("splash_start_up", getString(R.string.analytics_splash_start_up));
            BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "splash_bundle", getString(R.string.analytics_splash_start_up), bundle);
        }
    }

    private void failureDialog(String message) {
        final BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
        // An empty message shows only the generic init error; otherwise the message is appended in
        // parentheses, e.g. the base text followed by "(timeout)".
        if (Utlis.isEmp(message)) {
            dialog.setCon(getString(R.string.error_init_app));
        } else {
            dialog.setCon(getString(R.string.error_init_app) + "(" + message + ")");
        }
        dialog.setzClick(getString(R.string.rc_dialog_ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                System.exit(0);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager());
    }


}
