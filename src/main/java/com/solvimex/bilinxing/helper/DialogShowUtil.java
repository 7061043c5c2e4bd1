/*
 * Shows the app's dialogs from one shared singleton. The permission prompt's two buttons report to
 * a listener stored on the instance. The first-charge reward dialog forwards its result string to
 * the caller. The version-update dialog is built on the activity currently recorded as resumed.
 * Because the permission listener is instance state shared by every caller, it must be registered
 * before a button is tapped, and a later registration replaces an earlier one.
 */
package com.solvimex.bilinxing.helper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.dialog.firstchargeactivity.FirstChargeDialog;
import com.solvimex.bilinxing.helper.nicedialog.BaseNiceDialog;
import com.solvimex.bilinxing.helper.nicedialog.NiceDialog;
import com.solvimex.bilinxing.helper.nicedialog.ViewConvertListener;
import com.solvimex.bilinxing.helper.nicedialog.ViewHolder;
import com.solvimex.bilinxing.util.AppUtils;
import com.solvimex.bilinxing.util.InstallUtils;
import com.solvimex.bilinxing.widget.DialogUtil;

/**
 * 功能描述：Activity中弹窗统一调用
 */
public class DialogShowUtil {

    /**
     * Read when a button is tapped, not when the dialog is built, so the listener registered most
     * recently before the tap receives it; while it is null both buttons do nothing.
     */
    private OnJumpSettingClickListener onJumpSettingClickListener;

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each constructing an instance.
     */
    public static DialogShowUtil getInstance() {
        if (null == dialogShowUtil) {
            synchronized (DialogShowUtil.class){
                if(null == dialogShowUtil){
                    dialogShowUtil = new DialogShowUtil();
                }
            }
        }
        return dialogShowUtil;
    }

    private DialogShowUtil(){

    }

    /**
     * Returns the stored instance without creating it, so it yields null until getInstance has run
     * once.
     */
    public DialogShowUtil getSelfInstance(){
        return dialogShowUtil;
    }

    private static DialogShowUtil dialogShowUtil;

    /**
     * @param content     具体提示语
     * @param outCancel   是否点击Dialog外层消失
     * @param fragmentManager
     */
    public void showJumpSettingDialog(String content, boolean outCancel, FragmentManager fragmentManager) {
        // Builds the warning layout with a fixed title and confirm label; only the content line
        // comes from the caller. Neither button dismisses the dialog here, so the listener is
        // handed the dialog and must close it itself.
        NiceDialog.init().
                setLayoutId(R.layout.dialog_common_warning).
                setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvBiaoti = (TextView) holder.getView(R.id.tvBiaoti);
                        tvBiaoti.setText(ErBanApp.instance.getString(R.string.permission_dialog_title));
                        TextView tvContent = (TextView) holder.getView(R.id.tvContent);
                        tvContent.setText(content);
                        TextView btn_cancel = (TextView) holder.getView(R.id.tvCancel);
                        TextView btn_confirm = (TextView) holder.getView(R.id.tvConfirm);
                        // With no listener registered, tapping cancel leaves the dialog open,
                        // because closing is left to onCancel.
                        btn_cancel.setOnClickListener(v -> {
                            if (null != onJumpSettingClickListener) {
                                onJumpSettingClickListener.onCancel(dialog);
                            }
                        });
                        btn_confirm.setText(ErBanApp.instance.getString(R.string.permission_dialog_right_btn_text));
                        btn_confirm.setOnClickListener(v -> {
                            if (null != onJumpSettingClickListener) {
                                onJumpSettingClickListener.onConfirm(dialog);
                            }
                        });
                    }
                })
                .setWidth(320)
                .setHeight(165)
                .setOutCancel(outCancel)
                .setAnimStyle(R.style.DefaultAnimation)
                .show(fragmentManager);
    }

    public void setOnJumpSettingClickListener(OnJumpSettingClickListener onJumpSettingClickListener) {
        this.onJumpSettingClickListener = onJumpSettingClickListener;
    }

    /**
     * Wraps the caller's listener so that a null one is tolerated: the reward dialog's result
     * string is then dropped instead of forwarded.
     */
    public void showFirstChargeDialog(Context context, String firstChargeReward, FragmentManager fragmentManager, OnFirstChargeListener onFirstChargeListener) {
        FirstChargeDialog firstChargeDialog = new FirstChargeDialog(context, firstChargeReward, new FirstChargeDialog.OnReceiveListener() {
            @Override
            public void callback(String result) {
                if(onFirstChargeListener!= null){
                    onFirstChargeListener.callback(result);
                }
            }
        });
        firstChargeDialog.show(fragmentManager);
    }

    /**
     * Both callbacks receive the open dialog, which stays on screen unless the handler dismisses
     * it.
     */
    public interface OnJumpSettingClickListener {
        void onCancel(BaseNiceDialog dialog);
        void onConfirm(BaseNiceDialog dialog);
    }

    public interface OnFirstChargeListener{
        void callback(String result);
    }

    /**
     * Does nothing when no activity is recorded as resumed, so a call made at that moment shows no
     * dialog and reports nothing.
     */
    public void showVersionUpdateDialog(int isMandatory, String downloadPath,
                                        String updateContent, String versionName) {
        Activity activity = ErBanApp.instance.onResumedAcitivity;
        if (activity != null) {
            // Only isMandatory equal to 1 makes the update forced. For example, 1 gives false
            // here, so outside touches, the back key and the close icon cannot dismiss the dialog;
            // 0 or any other value gives true and allows all three.
            boolean canceledOnTouchOutside = !(1 == isMandatory);
            View view = View.inflate(activity, R.layout.dialog_version_update, null);
            AlertDialog dialog = DialogUtil.showCustomDialogFixed(activity, view, Gravity.CENTER, canceledOnTouchOutside);
            dialog.setCancelable(canceledOnTouchOutside);
            ImageView ivTitle = (ImageView) view.findViewById(R.id.iv_title);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvCon = (TextView) view.findViewById(R.id.tv_con);
            TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
            ProgressBar checkProgress = (ProgressBar) view.findViewById(R.id.check_version_progress);
            ImageView ivfins = (ImageView) view.findViewById(R.id.iv_fins);
            if (canceledOnTouchOutside) {
                ivfins.setEnabled(true);
                ivfins.setVisibility(View.VISIBLE);
                ivfins.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                ivfins.setEnabled(false);
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // in the forced case.
                ivfins.setVisibility(View.INVISIBLE);
            }
            // The version name is substituted into the localized title format string.
            tvTitle.setText(String.format(ErBanApp.instance.getString(R.string.service_zxbb), versionName));
            tvCon.setText(updateContent);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picks a download route: the store app when Google services and the store
                    // package are both present; otherwise a toast explaining why, followed by the
                    // store's web page in a browser. The dialog is not dismissed on any route, so
                    // a forced update still blocks the screen when the user returns.
                    if (AppUtils.checkGoogleService(activity)) {//检测本机是否有谷歌安装服务
                        if (AppUtils.appExists(activity, "com.android.vending")) {//检测本机是否有谷歌商店,
                            //有谷歌商店市场，去谷歌商店下载
                            InstallUtils.launchAppDetailGooglePlay(activity, "market://details?id=com.solvimex.bilinxing");
                        } else {
                            //没有谷歌商店市场，打开浏览器下载
                            ToastUtils.show(ErBanApp.instance.getResources().getString(R.string.common_weianzhuangplayshangdian));
                            AppUtils.openBrowser(ErBanApp.instance, "https://play.google.com/store/apps/details?id=com.solvimex.bilinxing");
                        }
                    } else {
                        //无谷歌服务，提示无谷歌服务打开浏览器下载
                        ToastUtils.show(ErBanApp.instance.getResources().getString(R.string.common_gugefuwubukeyong));
                        AppUtils.openBrowser(ErBanApp.instance, "https://play.google.com/store/apps/details?id=com.solvimex.bilinxing");
                    }
                }
            });
            // Called only after every view and listener above has been wired to this dialog.
            dialog.show();
        }
    }
}
