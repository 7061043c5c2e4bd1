/*
 * Centred dialog shown for a red-packet message; it names the room and the sender and lets the
 * user join. Tapping iv_open first asks for confirmation in a system-title dialog. On confirm,
 * participate sends the one-key join request; on success, or on error code 1038, getRed claims the
 * packet. A successful claim opens the room's voice chat screen, shows the amount won, posts a
 * MessageBean on EventBus and closes this dialog. All the data comes from the IMbean given to the
 * constructor.
 */
package com.solvimex.bilinxing.dialog;

import android.text.Html;
import android.view.Gravity;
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
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.bean.GetRedBean;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间红包
 */
public class NewRedPacketDialog extends BaseBottomDialog {

    /**
     * Set only by the constructor and not saved anywhere, so every method that reads it assumes
     * this instance was built with a non-null IMbean.
     */
    IMbean iMbean;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_open)
    ImageView ivOpen;


    public NewRedPacketDialog(IMbean iMbean) {
        this.iMbean = iMbean;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_new_red_packet;
    }

    @Override
    public void bindView(View v) {
        GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivHead, iMbean.getRoom_image());
        tvName.setText(iMbean.getRoom_name());
        // The font tag makes Html.fromHtml colour only the nickname; the rest of the line is plain
        // text.
        String desc = "<font color=#FDFF0E >" + iMbean.getNickname() + "</font>" + "正在房间中发送红包";
        tvDesc.setText(Html.fromHtml(desc));
    }


    @OnClick(R.id.iv_open)
    public void onViewClicked() {
        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
        baseSystemTitleDialog.setCon(getString(R.string.change_room_notice));
        // The left button only closes the confirmation, and this dialog stays open.
        baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseSystemTitleDialog.dismiss();
            }
        });
        baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // participate only starts the request; its result arrives later through the
                // listener, after the confirmation dialog has already been dismissed.
                participate();
                baseSystemTitleDialog.dismiss();
            }
        });
        baseSystemTitleDialog.show(getFragmentManager());

    }

    //参与
    private void participate() {
        PublicApi.getRedPacketOneKey(iMbean.getRoom_id(), iMbean.getPacket_id(), new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        getRed();
                    }

                    @Override
                    public void onCodeError(int errorCode) {
                        super.onCodeError(errorCode);

                        // 4001 shows a toast dialog saying there is not enough money. 1038 goes on
                        // to claim the packet, the same as a success. Any other code gets only the
                        // base handling.
                        switch (errorCode) {
                            case 4001://钱不足
                                new ToastDialog(getResources().getString(R.string.money_not_enough))
                                        .show(getFragmentManager());
                                break;
                            case 1038://参与成功
                                getRed();
                            default:
                        }
                    }

                    @Override
                    public void error(String msg) {
                    }
                }
        );
    }

    //领取
    private void getRed() {

        PublicApi.postGetRed(iMbean.getRoom_id(), iMbean.getPacket_id(), new ResponseListener() {
            @Override
            public void success(Object data) {
                // The cast assumes postGetRed delivers a GetRedBean on success.
                GetRedBean bean = ((GetRedBean) data);

                LauncherActivity.goToVoiceChatActivity(getContext(), iMbean.getRoom_id(),
                        -3, iMbean.getRoom_image(), null);
                // The amount shown is GetRedBean.getPrice followed by the read_envelop_zs string.
                ToastUtils.show("成功抢到" + bean.getPrice() + getString(R.string.read_envelop_zs));
                MessageBean messageBean = new MessageBean();
                messageBean.setMes_code(38);//红包
                // Posted before dismiss, so EventBus subscribers hear about the claim while this
                // dialog is still attached.
                EventBus.getDefault().post(messageBean);
                dismiss();
            }

            @Override
            public void error(String msg) {
                // On failure, the message is shown and the dialog stays open, so the user can try
                // again.
                ToastUtils.show(msg);
            }
        });
    }

}
