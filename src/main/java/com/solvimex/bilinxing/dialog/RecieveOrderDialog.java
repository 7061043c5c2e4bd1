/*
 * Shows an incoming connection request from another user as a bottom dialog with a 60-second
 * countdown, and lets the receiver open the caller's profile, decline, or accept. The IMbean given
 * to the constructor is also stored as JSON in the arguments, and onCreate reads it back when the
 * field is empty. bindView registers on EventBus, starts the timer and fills the views; onDismiss
 * cancels that timer and unregisters, so the two must stay paired. Accepting calls
 * PublicApi.getCallRob with the call id, after leaving the live room first if one is active and
 * the user confirms. An EventBus message with code 52 whose k is 13003 or 13004 closes the dialog
 * early.
 */
package com.solvimex.bilinxing.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收到连线弹窗
 */

public class RecieveOrderDialog extends BaseBottomDialog {


    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.amv)
    NewAgeMoneyView amv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cd)
    TextView tvCd;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.group)
    Group group;
    /**
     * Supplies every caller detail shown and the call id sent on accept; it is null until onCreate
     * restores it when the no-argument constructor was used.
     */
    private IMbean iMbean;
    /**
     * Created in bindView and cancelled in onDismiss and on a successful accept, so onDismiss
     * relies on bindView having run first.
     */
    private CountDownTimer countDownTimer;

    /**
     * Keeps the object directly and also saves a JSON copy under the key "iMbean", which onCreate
     * reads back.
     */
    public RecieveOrderDialog(IMbean iMbean) {
        this.iMbean = iMbean;
        Bundle bundle = new Bundle();
        bundle.putString("iMbean", GsonUtil.toJson(iMbean));
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the dialog with its saved arguments; onCreate reads them back.
     */
    public RecieveOrderDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only when the field is still null, so an instance built with the
        // argument constructor keeps the object it was handed.
        if (iMbean == null && getArguments() != null) {
            iMbean = GsonUtil.fromJson(getArguments().getString("iMbean"), IMbean.class);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_recieve_order;
    }

    @Override
    public void bindView(View v) {
        // Must be balanced by the unregister in onDismiss, otherwise the dialog would keep
        // receiving messages after it closes.
        EventBus.getDefault().register(this);
        initCountDown();
        GlideUtil.getInstance().loadCircleImage(ErBanApp.instance,ivHead,iMbean.getFrom_user_image());
        amv.setOrderUser(iMbean);
        tvName.setText(iMbean.getFrom_user_nickname());
        String tag;
        // A missing tag name falls back to the localized "unlimited" string, so the highlighted
        // part is never blank text from null.
        if (iMbean.getTag_name()==null){
            tag=this.getString(R.string.unlimited);
        }else {
            tag = iMbean.getTag_name();
        }
        // The tag is wrapped in a font tag colored #F7B500, so Html.fromHtml renders only that
        // part highlighted while the pay name sits in plain text.
        String format = "使用“" + iMbean.getPay_name() + "”发起了<font color=#F7B500 >"+tag+"</font>星遇";
        tvContent.setText(Html.fromHtml(format));
    }

    @OnClick({R.id.iv_head, R.id.tv_cancel, R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                LauncherActivity.goToUserHomeActivity(getContext(), iMbean.getFrom_user_id());
                break;
            case R.id.tv_cancel:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // In a live room the accept waits for a confirmation whose positive button leaves
                // the room with leaveRoom(0) before calling getOrder; otherwise the order is taken
                // at once.
                if (RoomManager.getInstance().isLiveRoom){
                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    baseSystemTitleDialog.setCon("当前正在房间中，是否退出房间？");
                    baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx));
                    baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RoomManager.getInstance().leaveRoom(0);
                            //接单
                            getOrder();
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.show(getFragmentManager());
                }else {
                    getOrder();
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops the countdown so onFinish cannot call dismiss again on a dialog that is already
        // closing.
        countDownTimer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDismiss(dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maEven(MessageBean messageBean){
        IMbean bean= (IMbean) messageBean.getBean();
        // Only code 52 is handled; the bean is cast before the code check, and k values other than
        // 13003 and 13004 leave the dialog open.
        if ( messageBean.getMes_code()==52){
            int k=bean.getK();
            if (k==13003||k==13004){
                dismiss();
            }
        }
    }

    private void initCountDown() {
        // Runs 60000 ms with a tick every 1000 ms; each tick shows whole seconds left, for example
        // 59500 ms becomes 59, and onFinish closes the dialog.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the update once the dialog is detached, since the timer can still tick
                // after the view is gone.
                if (RecieveOrderDialog.this.isAdded())
                    tvCd.setText(tvCd.getContext().getString(R.string.seconds_,millisUntilFinished / 1000 + ""));
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    private void getOrder() {
        PublicApi.getCallRob(iMbean.getCall_id(), new ResponseListener() {
            @Override
            public void success(Object o) {
                // On success the button group is hidden, tv2 is shown and the countdown stops, so
                // the dialog stays open instead of timing out; the null check covers views already
                // cleared by unbinding.
                if (group!=null&&tv2!=null){
                    group.setVisibility(View.INVISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    countDownTimer.cancel();
                }
            }

            @Override
            public void error(String s) {
                // Uses the application context, so the server message still shows if the dialog
                // has already been dismissed.
                Toast.makeText(ErBanApp.instance, s, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
