/*
 * Shows a bottom dialog while a PK match request is pending. The current room's image sits beside
 * the given room's image, above a countdown that closes the dialog when it reaches zero. The
 * countdown listener is registered with the app-wide timer in bindView and removed in onDestroy,
 * so those two must stay paired. Cancel asks for confirmation, quoting pkCount, before it calls
 * the match-cancel API with the id held by RoomManager. The other buttons close the dialog or open
 * a guide dialog.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.ErBanAppTimeListener;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;

public class PkChoeseWhiteDialog extends BaseBottomDialog {
    @BindView(R.id.iv_room_l)
    ImageView ivRoomL;
    @BindView(R.id.iv_room_r)
    ImageView ivRoomR;
    @BindView(R.id.tv_mess)
    TextView tvMess;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_qx)
    ImageView ivQx;
    @BindView(R.id.iv_guanbi)
    ImageView ivGuanbi;
    @BindView(R.id.iv_wenhao)
    ImageView ivWenhao;
    /**
     * Deadline kept as a numeric string on the same scale as ErBanApp.getNowTime. For example,
     * "1000" against a current time of 990 shows "10s".
     */
    private String time;
    private final RoomBean roomBean;
    private final int pkCount;

    public PkChoeseWhiteDialog(RoomBean roomBean, String time, int pkCount) {
        this.roomBean = roomBean;
        this.time = time;
        this.pkCount = pkCount;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pk_choese_white;
    }

    private ErBanAppTimeListener timeListener;

    @Override
    public void bindView(View v) {
        timeListener = new ErBanAppTimeListener() {
            @Override
            public void changTime() {
                // The deadline is parsed on every tick, and a value that isn't numeric throws
                // NumberFormatException here.
                long time1 = new Long(time);
                long nowTime = time1 - ErBanApp.instance.getNowTime();
                // At or past the deadline the label shows "0s" and the dialog closes itself.
                if (  nowTime <= 0) {
                    tvTime.setText("0s");
                    dismiss();
                } else {
                    tvTime.setText(nowTime + "s");
                }
            }
        };
        ErBanApp.instance.addTimeListener(timeListener);
        // The left image comes from the room RoomManager currently holds, and the right image from
        // the RoomBean passed to the constructor.
        GlideUtil.getInstance().loadImage(getContext(), ivRoomL, RoomManager.getInstance().getmRoomBean().getImage());
        GlideUtil.getInstance().loadImage(getContext(), ivRoomR, roomBean.getImage());
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @OnClick({R.id.iv_qx, R.id.iv_guanbi, R.id.iv_wenhao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qx:
                BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                // pkCount is formatted into the confirmation text as a string.
                baseSystemTitleDialog.setCon(String.format(getString(R.string.shifouquxiaojianbgxiaohaoyicpkcishu), pkCount+""));
                baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirmation closes right after the request is sent. This dialog
                        // closes only when the request succeeds, and an error shows the server's
                        // message instead.
                        PublicApi.getRoomSpanpkMatchCancel(RoomManager.getInstance().mSpanpkId, new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                dismiss();
                                ToastUtils.show(R.string.quxiaopkchengg);
                            }

                            @Override
                            public void error(String msg) {
                                ToastUtils.show(msg);
                            }
                        });
                        baseSystemTitleDialog.dismiss();
                    }
                });
                baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        baseSystemTitleDialog.dismiss();
                    }
                });
                baseSystemTitleDialog.show(getFragmentManager());
                break;
            case R.id.iv_guanbi:
                dismiss();

                break;
            case R.id.iv_wenhao:
                PKgonglueDialog pKgonglueDialog = new PKgonglueDialog();
                pKgonglueDialog.show(getFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the app timer from updating or dismissing this dialog after
        // it is destroyed.
        ErBanApp.instance.removeListener(timeListener);
    }
}
