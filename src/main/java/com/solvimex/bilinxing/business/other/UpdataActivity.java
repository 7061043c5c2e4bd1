/*
 * Shows an update prompt whose body text, version number and close-button mode come from the
 * launching Intent. Pressing OK runs checkIsAndroidO. When VersionUtil.underAndroidTiramisu() is
 * true, it first asks for storage read and write permission and continues only if it is granted.
 * update() then either just closes the screen or sends the user to the app's Google Play page, in
 * the Play Store app when possible and otherwise in a browser. The back key is ignored, and the
 * static install() can hand a local APK file to the system installer.
 */
package com.solvimex.bilinxing.business.other;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.AppUtils;
import com.solvimex.bilinxing.util.InstallUtils;
import com.solvimex.bilinxing.util.VersionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

public class UpdataActivity extends AppCompatActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_con)
    TextView tvCon;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.check_version_progress)
    ProgressBar checkVersionProgress;
    @BindView(R.id.iv_title)
    ImageView ivTitle;

    private String ApkUrl;
    private int extra;
    /**
     * Intent keys. The extra under KEY_IGNORE_DATE is the text initUI shows as the body, and
     * VERSION_ID fills the title.
     */
    private String version_id; public static final String KEY_UPDATE_URL = "url"; public static final String KEY_IGNORE_DATE = "ignore_date"; public static final String VERSION_ID = "version_id";
    /**
     * Static, so once checkIsAndroidO takes the permission branch it stays true for the rest of
     * the process.
     */
    public static boolean is_up = false;
    public static final String TYPE = "TYPE";
    private static final String TAG = "UpdataActivity";
    private Unbinder mBind;//绑定butterknife

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        mBind = ButterKnife.bind(this);
        initUI();
    }

    protected void initUI() {
        String updata_text = getIntent().getStringExtra(KEY_IGNORE_DATE);
        ApkUrl = getIntent().getStringExtra(KEY_UPDATE_URL);
        // TYPE defaults to 1. With 1 there is no close button and OK goes to the store; with 0 the
        // close button shows and OK just finishes; any other value shows the close button and goes
        // to the store.
        extra = getIntent().getIntExtra(TYPE, 1);
        version_id = getIntent().getStringExtra(VERSION_ID);
        tvCon.setText(updata_text);
        tvTitle.setText(String.format(getString(R.string.service_zxbb), version_id));
        if (extra != 1) {
            findViewById(R.id.iv_fins).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            findViewById(R.id.iv_fins).setVisibility(View.VISIBLE);
        }
    }

    private void checkIsAndroidO() {
        if (VersionUtil.underAndroidTiramisu()) {
            is_up = true;
            /**
             * request permission.
             */
            String[] str = {
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            RxPermissions rxPermission = new RxPermissions(UpdataActivity.this);
            rxPermission
                    .request(str)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // RxPermissions emits one boolean for the whole request, true only
                            // when both permissions are granted.
                            if (!aBoolean) {
                                ToastUtils.show(getResources().getString(R.string.common_update_huoquduxieneicunkaquanxianshibai));
                            } else {
                                update();
                            }
                        }
                    });
        } else {
            update();
        }
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        checkIsAndroidO();
    }

    /**
     * 更新版本
     */
    public void update() {
        if (extra == 0) {
            finish();
        } else if (AppUtils.checkGoogleService(this)) {
            if (AppUtils.appExists(this, "com.android.vending")) {
                InstallUtils.launchAppDetailGooglePlay(this, "market://details?id=com.solvimex.bilinxing");
            } else {
                ToastUtils.show(getResources().getString(R.string.common_weianzhuangplayshangdian));
                AppUtils.openBrowser(ErBanApp.instance, "https://play.google.com/store/apps/details?id=com.solvimex.bilinxing");
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.common_gugefuwubukeyong));
            AppUtils.openBrowser(ErBanApp.instance, "https://play.google.com/store/apps/details?id=com.solvimex.bilinxing");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running without a successful bind in onCreate.
        if (mBind != null) {
            mBind.unbind();
        }

    }


    /**
     * Returns false and starts nothing unless apkFile names an existing, non-empty regular file.
     */
    public static boolean install(Context context, String apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(apkFile);
        if (file.length() > 0 && file.exists() && file.isFile()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From Android N on, the file is passed as a FileProvider content URI; this
                // authority must match a provider declared for the app, or getUriForFile throws.
                // The read grant lets the installer open that URI.
                Uri contentUri = FileProvider.getUriForFile(context, "com.solvimex.bilinxing.fileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(new File(apkFile)), "application/vnd.android.package-archive");
            }
            // NEW_TASK lets a non-activity context such as the application start the installer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Back does nothing, so the screen closes only through the close button or OK when TYPE is 0.
     */
    @Override
    public void onBackPressed() {
    }


    public int getLayoutResId() {
        return R.layout.activity_updata;
    }
}
