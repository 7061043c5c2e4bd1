/*
 * Presents a bottom menu of room actions: close the room, report it, leave, share, switch audio
 * output, or just close the menu. bindView sets the audio label from RoomManager's speakerphone
 * state and shows the close-room entry only when the room host's user id equals the current
 * user's. Close-room, share and the confirmed leave each open a second dialog and then dismiss
 * this menu right away, so their follow-up runs in that second dialog. Leaving either asks first
 * or leaves immediately, depending on the flag given to the constructor.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

public class RoomChatMoreDialog extends BaseBottomDialog {

    @BindView(R.id.tv_gbfj)
    TextView tvGbfj;
    @BindView(R.id.tv_qh)
    TextView tvQh;
    /**
     * Chooses whether the leave entry shows a confirmation dialog or calls leaveRoom(0) at once.
     */
    private final boolean confirmBeforeLeave;
    /**
     * Room data used for the room id, image, name and type name in the close, report and share
     * actions.
     */
    private RoomBean roomID;
    Unbinder unbinder;

    public RoomChatMoreDialog( RoomBean roomID,boolean confirmBeforeLeave) {
        this.roomID= roomID;
        this.confirmBeforeLeave = confirmBeforeLeave;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_room_chat_more;
    }

    @Override
    public void bindView(View v) {
        // Label reflects the current output: one string when the speakerphone is on, another when
        // it is off.
        if (RoomManager.getInstance().isSpeakerphoneEnabled()) {
            tvQh.setText(getString(R.string.qhztt));

        } else {
            tvQh.setText(getString(R.string.qhzysq));

        }
        // The user null check guards the id comparison; this is the only place the close-room
        // entry is made visible.
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)) {
            tvGbfj.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_gbfj, R.id.tv_jbfj, R.id.tv_lkfj, R.id.tv_qx, R.id.tv_qh, R.id.tv_fx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The yes-listener carries the cancel label and only closes the prompt, while the
            // no-listener carries the confirm label, requests room closing, and on success leaves
            // with leaveRoom(4); errors are ignored.
            case R.id.tv_gbfj:
              BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                baisTitleDialog.setTvContent(getString(R.string.gbfjhfjjljjssfqd));
                baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        baisTitleDialog.dismiss();
                    }
                });
                baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        PublicApi.getCLoseRoom(""+roomID.getRoom_id(), new ResponseListener() {
                            @Override
                            public void success(Object o) {
                          RoomManager.getInstance().leaveRoom(4);
                            }

                            @Override
                            public void error(String s) {

                            }
                        });
                        baisTitleDialog.dismiss();
                    }
                });
                baisTitleDialog.show(getFragmentManager());
                dismiss();
                break;
            // With no break, reporting falls through to the tv_qx case, so this menu is dismissed
            // as well.
            case R.id.tv_jbfj:
                //举报房间
                LauncherActivity.goTojubaoActivity(getContext(),roomID.getRoom_id(),"fj");
            case R.id.tv_qx:
                //退出此页
                dismiss();
                break;
            case R.id.tv_fx:
                //分享
                ShareDialog shareDialog = new ShareDialog("https://www.hao123.com/", roomID.getImage(), String.format(getString(R.string.wozaikekekaileyigesmfj), roomID.getRoom_type().getType_name()), String.format(getString(R.string.zaizheligengpengyouyiqiliaokaixindewangaow), roomID.getName()), roomID.getRoom_id(), true, false, false, new ShareDialog.ShareListener() {
                    @Override
                    public void isFollow(boolean isFollow) {

                    }

                    @Override
                    public void isFan(String str) {
                        if ("1".equals(str)){
                            ToastUtils.show(getString(R.string.fenxiangchenggong));
                        }
                            else {
                            ToastUtils.show(getString(R.string.room_fxsb));
                        }
                    }

                    @Override
                    public void isBlock(boolean isBlock) {

                    }

                    @Override
                    public void closeCp() {

                    }
                });
                shareDialog.show(getFragmentManager());
                dismiss();
                break;
            case R.id.tv_lkfj:
                // With confirmation, leaving happens only from the prompt's confirm button, which
                // calls leaveRoom(0) and closes the prompt.
                if (confirmBeforeLeave) {
                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    baseSystemTitleDialog.setCon(getString(R.string.room_home_upper_more_shut_explain));
                    baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RoomManager.getInstance().leaveRoom(0);
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.show(getFragmentManager());
                } else {
                    RoomManager.getInstance().leaveRoom(0);
                }
                // Runs in both branches, so the menu closes while any confirmation prompt stays on
                // screen.
                dismiss();
                break;
            case R.id.tv_qh:
                //扬声器
                RoomManager.getInstance().setOutputToSpeaker(!RoomManager.getInstance().isSpeakerphoneEnabled());
                if (RoomManager.getInstance().isSpeakerphoneEnabled()) {
                    tvQh.setText(getString(R.string.qhztt));
                } else {

                    tvQh.setText(getString(R.string.qhzysq));
                }
                break;
        }
    }
}
